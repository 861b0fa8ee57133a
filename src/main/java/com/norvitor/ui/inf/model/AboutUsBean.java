package com.norvitor.ui.inf.model;

/**
 * Reply of AboutUs. No field of it is read yet, so none is mapped.
 */
public class AboutUsBean {
}
