/*
 * Lays out children in a grid with a fixed column count, filling rows left to right in child
 * order, with every cell the same size. onMeasure splits the given width evenly between columns
 * after the horizontal gaps. It then either splits an exact height between rows or makes every row
 * as tall as the tallest child. onLayout places each child by its index using those measured
 * sizes.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fendavo.app.R;

public class GridLayout extends ViewGroup {
	 
    /**
     * The constructors raise this to 1 if the attribute gives less, because both layout passes
     * divide by it.
     */
    public int columnCount = 1;
 
    /**
     * Gap in pixels between columns; verticalSpace is the gap between rows. Neither is added at
     * the outer edges.
     */
    public int horizontalSpace = 0;
 
    public int verticalSpace = 0;
 
    /**
     * Reads the GridLayout attributes and recycles the TypedArray once the values are copied out.
     */
    public GridLayout(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs, defStyle);
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GridLayout);
         columnCount = array.getInteger(R.styleable.GridLayout_columnCount, 1);
         horizontalSpace = array.getDimensionPixelSize(R.styleable.GridLayout_horSpace, 0);
         verticalSpace = array.getDimensionPixelSize(R.styleable.GridLayout_verSpace, 0);
         array.recycle();
 
         if(columnCount < 1){
                   columnCount = 1;
         }
    }
 
    public GridLayout(Context context, AttributeSet attrs) {
         super(context, attrs);
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GridLayout);
         columnCount = array.getInteger(R.styleable.GridLayout_columnCount, 1);
         horizontalSpace = array.getDimensionPixelSize(R.styleable.GridLayout_horSpace, 0);
         verticalSpace = array.getDimensionPixelSize(R.styleable.GridLayout_verSpace, 0);
         array.recycle();
 
         if(columnCount < 1){
                   columnCount = 1;
         }
    }
 
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
         int childCount = getChildCount();
         for(int i = 0; i < childCount; i++){
                   View childView = getChildAt(i);
                   // Uses each child's own measured size, which onMeasure has made equal for all
                   // children.
                   int width = childView.getMeasuredWidth();
                   int height = childView.getMeasuredHeight();
                   // Position comes only from the index: i % columnCount is the column and i /
                   // columnCount is the row. With 3 columns, 326 px cells and 10 px gaps, child 4
                   // goes to column 1, row 1, at x = 336.
                   int x = (width + horizontalSpace) * (i%columnCount);
                   int y = (height + verticalSpace) * (i/columnCount);
                   childView.layout(x, y, x + width, y + height);
         }
    }
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
         int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
         int heightMode = MeasureSpec.getMode(heightMeasureSpec);
 
         int childCount = getChildCount();
         if(childCount == 0){
                   // A measured size must always be set, even without children
                   setMeasuredDimension(viewWidth, heightMode == MeasureSpec.EXACTLY ? viewHeight : 0);
                   return;
         }
 
         // Width left for cells after the gaps, split evenly. For example, 1000 px with 3 columns
         // and 10 px gaps gives (1000 - 20) / 3 = 326, and the 2 px remainder is dropped.
         int childWidth = (viewWidth - (columnCount - 1) * horizontalSpace) / columnCount;
         if(heightMode == MeasureSpec.EXACTLY){
                   // Rounds childCount / columnCount up: 7 children in 3 columns gives 2 + 1 = 3
                   // rows.
                   int rowCount = childCount / columnCount + (childCount % columnCount == 0 ? 0 : 1);
                   // An exact height is shared the same way: 600 px, 3 rows and 8 px gaps gives
                   // (600 - 16) / 3 = 194 per row.
                   int childHeight = (viewHeight - (rowCount - 1) * verticalSpace) / rowCount;
                   for(int i = 0; i < childCount; i++){
                            View childView = getChildAt(i);
                             childView.measure(
                             MeasureSpec.makeMeasureSpec(childWidth,MeasureSpec.EXACTLY),
                             MeasureSpec.makeMeasureSpec(childHeight,MeasureSpec.EXACTLY));
                    }
                   setMeasuredDimension(viewWidth, viewHeight);
         } else {
                   // The first pass measures children at the cell width with the parent's height
                   // spec, to find their natural heights.
                   measureChildren(
                   MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                   heightMeasureSpec);
                   int rowHeight = 0;
                   for(int i = 0; i < childCount; i++){
                            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
                   }
                   // The second pass forces every child to the tallest height, so all cells match
                   // and rows step by one height.
                   for(int i = 0; i < childCount; i++){
                            getChildAt(i).measure(
                            MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
                   }
                   int rowCount = childCount / columnCount + (childCount % columnCount == 0 ? 0 : 1);
                   // Every row is taken to be as tall as the tallest child. For example height 50,
                   // spacing 8 and 3 rows gives 58 * 3 - 8 = 166 px.
                   setMeasuredDimension(viewWidth, (rowHeight + verticalSpace)
                   * rowCount - verticalSpace);
         }
    }
}
