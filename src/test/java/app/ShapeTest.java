/*
 * Lays out a ShapeableImageView by hand and asks ShapeOutlineProvider for its outline. The test
 * checks that the outline rectangle is the padded content area, and that the corner radius follows
 * whatever shape model the view holds when getOutline is called. A second test pins the length and
 * first entries of the attribute id arrays in AttrIds.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;

import app.shape.ShapeOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme.AttrIds;

/** The shape outline of a ShapeableImageView, and the attribute id arrays. */
@RunWith(RobolectricTestRunner.class)
public class ShapeTest {
    @Test
    public void outlineFollowsTheShapeAtTheContentBounds() {
        ShapeableImageView view = new ShapeableImageView(RuntimeEnvironment.getApplication());
        view.setPadding(10, 5, 10, 5);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 60);
        view.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(8f).build());
        ShapeOutlineProvider provider = new ShapeOutlineProvider(view);

        Outline outline = new Outline();
        provider.getOutline(view, outline);
        Rect rect = new Rect();
        outline.getRect(rect);
        // Padding of 10 left and right and 5 top and bottom inside the 100 by 60 layout gives left
        // 10, top 5, right 100 - 10 = 90 and bottom 60 - 5 = 55.
        assertEquals(new Rect(10, 5, 90, 55), rect);
        assertEquals(8f, outline.getRadius(), 0f);

        // The same provider is reused, so it must read the model afresh on each call rather than
        // at construction.
        view.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(4f).build());
        provider.getOutline(view, outline);
        assertEquals(4f, outline.getRadius(), 0f);
    }

    @Test
    public void attributeIdArraysKeepTheirValues() {
        assertEquals(29, AttrIds.appBarAttrs.length);
        assertEquals(2130968655, AttrIds.appBarAttrs[0]);
        assertEquals(16842931, AttrIds.androidEnabledAttr[0]);
        assertEquals(16843071, AttrIds.androidCheckedAttr[0]);
    }
}
