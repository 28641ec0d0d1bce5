package com.fennovik.androidpad.view;

/**
 * 逐笔交易-沪深
 */
public class MinuteDealA extends MinuteDealBase {

}
