/*
 * A GridView that measures itself at full content height when its layout height is wrap_content,
 * so that every row shows inside a scrolling parent instead of the grid scrolling on its own.
 */
package com.zenvavio.lib.commonpages.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Expanded {@link GridView} for scrollview
 *
 */
public class ExpandedGridView extends GridView {
	public ExpandedGridView(Context context, AttributeSet attrs) {
	     super(context, attrs);
	  }

	  public ExpandedGridView(Context context) {
	     super(context);
	  }

	  public ExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
	     super(context, attrs, defStyle);
	  }
	  
	  @Override 
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	      int expandSpec = heightMeasureSpec; 
	      // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
	      // bits. AT_MOST with this very large bound lets GridView measure all rows.
	      if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) 
	          expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST); 
	      
	      super.onMeasure(widthMeasureSpec, expandSpec); 
	  }
}
