/*
 * Supplies a view's outline from an object cached in the ShapeableImageView's k field. That object
 * is built once from its l field and sized to the rounded e bounds.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import p4.g_2;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

  public final Rect bounds = new Rect();

  public final ShapeableImageView shapeView;

  public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
    shapeView = shapeableImageView;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    // Without shapeView.l, the outline is left exactly as it was passed in.
    if (shapeView.l == null) {
      return;
    }

    // Built on first use and kept on the view, so later calls reuse it.
    if (shapeView.k == null) {
      shapeView.k = new g_2(shapeView.l);
    }

    // bounds is a single Rect that is refilled on every call instead of being allocated each time.
    shapeView.e.round(bounds);
    shapeView.k.setBounds(bounds);
    shapeView.k.getOutline(outline);
  }
}
