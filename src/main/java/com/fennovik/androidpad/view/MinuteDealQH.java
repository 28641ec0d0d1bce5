package com.fennovik.androidpad.view;

/**
 * 逐笔交易-期货
 */
public class MinuteDealQH extends MinuteDealBase {

}
