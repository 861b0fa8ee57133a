/*
 * Declares a notes-detail bean callback and a bare code-message result callback. Three separate
 * string maps supply the detail, comment and focus parameters.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.NotesDetailBean;

import java.util.HashMap;

public interface NotesDetailView {
    void getInfo(NotesDetailBean bean, int code, String msg);
    void getResult(int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> commentParam();
    HashMap<String,String> focusParam();
}
