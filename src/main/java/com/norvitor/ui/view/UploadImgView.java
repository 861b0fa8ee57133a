/*
 * Besides the parameter map, implementers supply a list of File objects. The result returns a data
 * string with code and message.
 */
package com.norvitor.ui.view;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public interface UploadImgView {
    void getResult(int code, String msg, String data);
    HashMap<String,String> param();
    List<File> getFile();
}
