/*
 * Declares the notes screen: comments are listed per category, a selected-comment count is shown
 * for the group at a given index, a free text note has its own create view and description, and
 * the whole view can be enabled or disabled.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

/**
 * View of NotesController.
 */
public interface INotesView extends IView {
	void DisableNotesView();
	void EnableNotesView();
	void SetFreeTextNoteDescription(String text);
	void ShowCategoryCommentList(String category, IWDObjectList dataSet);
	void ShowCreateFreeTextNoteView(String title, String description);
	void ShowSelectedCommentCountForGroupAtIndex(int index, int selectedCommentsCount);
	void UpdateCategoryCommentList(IWDObjectList dataSet);
}
