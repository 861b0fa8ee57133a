/*
 * Declares two callbacks, one carrying an AllCommentBean and one with only code and message. Three
 * separate maps supply parameters: the general one, zanParam and commentParam.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.AllCommentBean;

import java.util.HashMap;

public interface GetAllCommentView {
    void getInfo(AllCommentBean bean, int code, String msg);
    void getResult(int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> zanParam();
    HashMap<String,String> commentParam();
}
