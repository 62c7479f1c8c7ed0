/*
 * Declares the living-with-diabetes article screen: it is filled from one LivingWithDiabetesDTO,
 * and favorite and like icons each have separate selected and unselected calls.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;

/**
 * View of LivingWithDiabetesController.
 */
public interface ILivingWithDiabetesView extends IView {
	void PopulateViewWithData(LivingWithDiabetesDTO recipe);
	void RefreshView();
	void ShowFavoriteSelectedIcon();
	void ShowFavoriteUnSelectedIcon();
	void ShowLearningLibraryView();
	/**
	 * The like count comes twice, as display text and as the raw long count.
	 */
	void ShowLikeCount(String likesCount, long actualCounts);
	void ShowLikeSelectedIcon();
	void ShowLikeUnSelectedIcon();
}
