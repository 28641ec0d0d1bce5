package com.fennovik.androidpad.view;

/**
 * 逐笔交易的基类
 */
public class MinuteDealBase{

}
