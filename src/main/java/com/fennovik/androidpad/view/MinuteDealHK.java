package com.fennovik.androidpad.view;

/** 
 * 逐笔交易-港股
 */
public class MinuteDealHK extends MinuteDealBase{
}
