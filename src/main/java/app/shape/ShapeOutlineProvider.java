/*
 * Supplies a view's outline from a shape drawable that this provider caches. The drawable is built
 * from the ShapeableImageView's shape model, again when that model changes, and sized to the
 * view's content bounds.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

  public final Rect bounds = new Rect();

  public final ShapeableImageView shapeView;

  public MaterialShapeDrawable shapeDrawable;

  public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
    shapeView = shapeableImageView;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    // Without a shape model, the outline is left exactly as it was passed in.
    if (shapeView.getShapeAppearanceModel() == null) {
      return;
    }

    // Built on first use and kept here, so later calls reuse it until the model changes.
    if (shapeDrawable == null || shapeDrawable.getShapeAppearanceModel() != shapeView.getShapeAppearanceModel()) {
      shapeDrawable = new MaterialShapeDrawable(shapeView.getShapeAppearanceModel());
    }

    // bounds is a single Rect that is refilled on every call instead of being allocated each time.
    bounds.set(shapeView.getPaddingLeft(), shapeView.getPaddingTop(),
        shapeView.getWidth() - shapeView.getPaddingRight(), shapeView.getHeight() - shapeView.getPaddingBottom());
    shapeDrawable.setBounds(bounds);
    shapeDrawable.getOutline(outline);
  }
}
