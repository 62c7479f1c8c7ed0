/*
 * Picks Android style ids, colours, spans and drawables for the current user, so screens can apply
 * a theme without branching on user type themselves. Each call rechecks the CommonUtil user checks
 * and, for text colour and edit-text backgrounds, the AppSupportResource flags. Colours and
 * drawables are resolved through ContextCompat with the given Context, and nothing is cached.
 */
package com.selritra.mobile.diabetes.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;

public class ThemingUtil
{
    public static int GetAlertDialogStyle()
    {
        return CommonUtil.isByramUser() ? R.style.AppCompatAlertDialogStyle_Byram : R.style.AppCompatAlertDialogStyle;
    }

    public static int GetStyle()
    {
        return R.style.Dsm_Theme_App;
    }

    public static int GetStyleWithDifferentStatusColor()
    {
        return R.style.DsmThemeAppWithDarkStatus;
    }

    public static int GetStyleForAlertDialogActivity()
    {
        // User type 2 gets the alternate date-time picker theme; every other value falls back to
        // the default one.
        switch (CommonUtil.GetWDUser())
        {
            case 2:
                return R.style.DsmThemeAppForByramDateTimePicker;
            default:
                return R.style.Dsm_Theme_App_DateTimePicker;
        }
    }

    public static int GetColor(Context context)
    {
        // Unlike the other colour getters, this one returns the primary theme colour for every
        // user.
        return ContextCompat.getColor(context,R.color.primary_theme_color);
    }

    public static ForegroundColorSpan GetForegroundColorSpan(Context context)
    {
        return CommonUtil.isByramUser() ? new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary_byram))
                : new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_theme_color));
    }

    public static int GetTextColor(Context context)
    {
        // The user check comes first. Next, mental well-being gets white text, and only the
        // remaining cases use the primary theme colour.
        if(CommonUtil.isByramUser())
        {
            return ContextCompat.getColor(context, R.color.colorPrimary_byram);
        }
        else
        {
            if(AppSupportResource.IsDiseaseTypeMentalWellBeing())
            {
                return ContextCompat.getColor(context, R.color.white);
            }
            return ContextCompat.getColor(context,R.color.primary_theme_color);
        }
    }

    public static int GetSecondaryColor(Context context)
    {
        return CommonUtil.isByramUser() ? ContextCompat.getColor(context,R.color.colorSecondary_byram)
                :ContextCompat.getColor(context,R.color.secondary_theme_color);
    }

    public static Drawable getEditTextBackGroundDrawable(Context context)
    {
        // The checks run in order, so the user check wins over the two product flags. The default
        // background applies only when none of them is true.
        if(CommonUtil.isByramUser()){
            return ContextCompat.getDrawable(context, R.drawable.white_label_byram_edittext_background_drawable);
        }
        else if(AppSupportResource.IsMounjaroUser() || AppSupportResource.IsZepboundUser())
        {
            return ContextCompat.getDrawable(context,R.drawable.justcarbs_round_rect_edittext_for_food_search);
        }
        else {
            return ContextCompat.getDrawable(context, R.drawable.editext_background_drawable);
        }
    }
}
