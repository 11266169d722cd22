/*
 * A refreshable view whose content is an InternalGridView, built through createRefreshableView.
 * Context-menu info comes from that inner grid, so a menu reports the grid item that was pressed.
 */
package cn.cymevik.app.and.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends RefreshableViewBase {

	public MyGridView(Context context) {
		super(context);	
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createGridView(context, attrs);
	}
	
	protected final GridView createGridView(Context context, AttributeSet attrs) {
		return new InternalGridView(this, context, attrs);
	}


	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast relies on getRefreshableView returning the view built by createRefreshableView.
		return ((InternalGridView)getRefreshableView()).getContextMenuInfo();
	}

}
