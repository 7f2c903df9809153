/*
 * A check box that can tint its box from theme colors and draw the box centered when it has no
 * label. The constructor reads three styled attributes (an explicit button tint, whether to use
 * theme colors, whether to center) and stores the two flags. On attach, theme tinting is applied
 * only if no tint list is already set. onDraw shifts both the drawing and the background hotspot
 * to center the box when the text is empty.
 */
package app.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import school1.babaschool.R;

import common.ThemeColors;

import resources.ColorResources;

import styleable.Styleables;

import theme.ThemeWrapper;

import viewutils.RtlUtils;
import viewutils.StyledAttributes;

public class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Four state sets matched in order: enabled and checked, enabled and unchecked, disabled and
     * checked, disabled and unchecked. Each index pairs with the same index of the tint colors
     * built below.
     */
    public static final int[][] CHECKED_STATE_SETS = {
            new int[] {
                    android.R.attr.state_enabled,
                    android.R.attr.state_checked
            },
            new int[] {
                    android.R.attr.state_enabled,
                    -android.R.attr.state_checked
            },
            new int[] {
                    -android.R.attr.state_enabled,
                    android.R.attr.state_checked
            },
            new int[] {
                    -android.R.attr.state_enabled,
                    -android.R.attr.state_checked
            }
    };

    /**
     * Built on first use and then reused, so theme colors are read only once per view.
     */
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;
    public boolean centerIfNoText;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // The wrapped context goes to super, so getContext() below returns that context and
        // attributes are resolved against it.
        super(
                ThemeWrapper.wrap(context, attrs, R.attr.checkboxStyle,
                        school1.babaschool.R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
                attrs, R.attr.checkboxStyle);
        Context context2 = getContext();

        TypedArray observor =
                StyledAttributes.obtain(
                        context2,
                        attrs,
                        Styleables.MATERIAL_CHECK_BOX,
                        R.attr.checkboxStyle,
                        school1.babaschool.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

        // Index 0 is an explicit button tint and is applied only when present, so any tint set by
        // the superclass is otherwise kept.
        if (observor.hasValue(0)) {
            setButtonTintList(ColorResources.getColorStateList(context2, observor, 0));
        }

        // When the attributes are absent, theme coloring defaults to off and centering defaults to
        // on.
        this.useMaterialThemeColors = observor.getBoolean(2, false);
        this.centerIfNoText = observor.getBoolean(1, true);

        // The typed array must be recycled only after its last read.
        observor.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Theme colors apply only if no tint list is in place, so an explicit tint from the
        // constructor wins.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (centerIfNoText && TextUtils.isEmpty(getText())) {
            Drawable buttonDrawable = getButtonDrawable();

            if (buttonDrawable != null) {
                int direction = RtlUtils.isLayoutRtl(this) ? -1 : 1;
                // Example: a width of 100 and a drawable 32 wide in left-to-right layout gives an
                // offset of 34, which moves the box from the start edge to the center. In
                // right-to-left layout the sign flips, because the box starts at the right.
                int offset = direction * (getWidth() - buttonDrawable.getIntrinsicWidth()) / 2;

                // Saving and restoring keeps the translation from carrying over into later drawing
                // on the same canvas.
                int saveCount = canvas.save();
                canvas.translate(offset, 0);

                super.onDraw(canvas);

                canvas.restoreToCount(saveCount);

                // The background hotspot is moved by the same offset so touch feedback appears
                // under the drawn box, not at its unshifted bounds.
                if (getBackground() != null) {
                    Rect bounds = buttonDrawable.getBounds();
                    getBackground().setHotspotBounds(
                            bounds.left + offset,
                            bounds.top,
                            bounds.right + offset,
                            bounds.bottom
                    );
                }

                // Returning here keeps super.onDraw from running a second time.
                return;
            }
        }

        super.onDraw(canvas);
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        // Disabling clears the tint list to null rather than restoring any earlier tint.
        setButtonTintList(enabled ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int[][] localCheckedStateSets = CHECKED_STATE_SETS;
            int[] tintColors = new int[localCheckedStateSets.length];
            int colorControlActivated =
                    ThemeColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface =
                    ThemeColors.getColor(this, school1.babaschool.R.attr.colorSurface);
            int colorOnSurface =
                    ThemeColors.getColor(this, school1.babaschool.R.attr.colorOnSurface);

            // Each entry combines the surface color with a foreground at the given fraction: the
            // full activated color when checked, 0.54 of on-surface when unchecked, and 0.38 when
            // disabled in either state.
            tintColors[0] = ThemeColors.layer(colorSurface, colorControlActivated, 1.0f);
            tintColors[1] = ThemeColors.layer(colorSurface, colorOnSurface, 0.54f);
            tintColors[2] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintColors[3] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);

            materialThemeTintList = new ColorStateList(localCheckedStateSets, tintColors);
        }
        return materialThemeTintList;
    }

    public void setCenterIfNoTextEnabled(boolean enabled) {
        // Only the flag changes and no redraw is requested, so the change shows on the next draw.
        this.centerIfNoText = enabled;
    }
}
