package cn.cymevik.app.and.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.widget.GridView;

/**
 * MyGridView 内部的GridView; it makes getContextMenuInfo public so MyGridView can return it.
 */
class InternalGridView extends GridView {

	// The owning MyGridView is not needed by the grid itself.
	InternalGridView(MyGridView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}
}
