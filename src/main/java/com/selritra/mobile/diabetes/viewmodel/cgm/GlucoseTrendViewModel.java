/*
 * Builds trend-arrow display data from a glucose trend rate. With option type 1 it maps rate
 * ranges to an arrow count and angle; otherwise it picks an image name for exact rates. Every
 * construction then reads the previous angle from the flag lookup store and writes the new one, so
 * the order of constructions decides each fromDegrees.
 */
package com.selritra.mobile.diabetes.viewmodel.cgm;

import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

public class GlucoseTrendViewModel {
    public static final int TREND_NA = 99999999;
    public int numberOfArrows;
    public int fromDegrees;
    public int toDegrees;
    public String trendArrowTypeImage;
    public GlucoseTrendViewModel(double egvTrend, int trendOptionType){
        if (trendOptionType == 1) {
            // Example: a rate of 2.5 gives one arrow at -90 degrees, while a rate above 8, below
            // -8 or NaN reaches the last branch with no arrows and angle -1.
            if (egvTrend >= 3 && egvTrend <= 8) {
                this.numberOfArrows = 2;
                this.toDegrees = -90;
            } else if (egvTrend >= 2 && egvTrend < 3) {
                this.numberOfArrows = 1;
                this.toDegrees = -90;
            } else if (egvTrend >= 1 && egvTrend < 2) {
                this.numberOfArrows = 1;
                this.toDegrees = -45;
            } else if (egvTrend > -1 && egvTrend < 1) {
                this.numberOfArrows = 1;
                this.toDegrees = 0;
            } else if (egvTrend > -2 && egvTrend <= -1) {
                this.numberOfArrows = 1;
                this.toDegrees = 45;
            } else if (egvTrend > -3 && egvTrend <= -2) {
                this.numberOfArrows = 1;
                this.toDegrees = 90;
            } else if (egvTrend <= -3 && egvTrend >= -8) {
                this.numberOfArrows = 2;
                this.toDegrees = 90;
            } else {
                this.numberOfArrows = 0;
                this.toDegrees = -1;
            }
        } else {
            // Only the exact rates -2 to 2 set an image; other rates leave it null, and this
            // branch leaves numberOfArrows and toDegrees at 0.
            if (egvTrend == -2)
                this.trendArrowTypeImage = "arrow_falling_quickly"; //Falling quickly

            if (egvTrend == -1)
                this.trendArrowTypeImage = "arrow_falling_slowly"; //Falling slowly

            if (egvTrend == 0)
                this.trendArrowTypeImage = "arrow_steady"; //Steady

            if (egvTrend == 1)
                this.trendArrowTypeImage = "arrow_rising_slowly"; //Rising slowly

            if (egvTrend == 2)
                this.trendArrowTypeImage = "arrow_rising_quickly"; //Rising quickly
        }
        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getFlagManagerLookUpDAO().Read(null, false);
        // The angle stored by the previous construction becomes fromDegrees; when nothing is
        // stored, the current toDegrees is the default, so both angles match.
        this.fromDegrees = flagManagerLookUpDTO.GetInt("Flag_CGM_Previous_EGV_Trend", this.toDegrees);
        flagManagerLookUpDTO.PutInt("Flag_CGM_Previous_EGV_Trend", this.toDegrees);
    }
}
