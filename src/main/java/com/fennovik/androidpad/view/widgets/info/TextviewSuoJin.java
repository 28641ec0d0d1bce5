/*
 * Indents text that comes from layout XML by putting two wide spaces in front of it. The code-only
 * constructor and later setText calls add no indent.
 */
package com.fennovik.androidpad.view.widgets.info;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextviewSuoJin extends TextView {

	public TextviewSuoJin(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setText("　　" + this.getText());

	}

	public TextviewSuoJin(Context context) {
		super(context);

	}

}
