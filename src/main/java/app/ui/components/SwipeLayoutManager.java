/*
 * Tracks open swipe rows so that opening one row closes the others. Listener instances built with
 * the same manager share one set. SwipeListenerAdapter adds a layout to the set when it opens and
 * removes it when it closes. When an open starts, it closes every other tracked layout and empties
 * the set. BottomViewSizeListener adds a step: before opening, it sizes a bottom action view that
 * has zero width.
 */
package app.ui.components;

import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.swipe.SwipeLayout;

import app.res.ResourceIds;

import java.util.HashSet;
import java.util.Set;

public class SwipeLayoutManager {

	/**
	 * Emptied at the start of every open, so it holds only the layouts that finished opening since
	 * then.
	 */
	private final Set<SwipeLayout> layouts = new HashSet<>();

	private void addLayout(SwipeLayout layout) {
		layouts.add(layout);
	}

	private void clearLayouts() {
		layouts.clear();
	}

	private void closeOthers(SwipeLayout layout) {
		for (SwipeLayout swiped : layouts) {
			if (swiped != layout) {
				swiped.close();
			}
		}
	}

	private void removeLayout(SwipeLayout layout) {
		layouts.remove(layout);
	}

	public static class BottomViewSizeListener extends SwipeListenerAdapter {

		private final int leftBottomViewId;
		private final int rightBottomViewId;

		public BottomViewSizeListener(SwipeLayoutManager swipeLayoutManager, int leftBottomViewId, int rightBottomViewId) {
			super(swipeLayoutManager);
			this.leftBottomViewId = leftBottomViewId;
			this.rightBottomViewId = rightBottomViewId;
		}

		@Override
		public void onStartOpen(SwipeLayout layout) {
			// super runs first, so the other rows start closing before this row's view is sized.
			super.onStartOpen(layout);
			View bottomView = layout.getCurrentBottomView();
			int sizeLeft = bottomView.getWidth();
			View v;
			if (layout.getDragEdge() == SwipeLayout.DragEdge.Left) {
				v = bottomView.findViewById(leftBottomViewId);
			} else {
				v = bottomView.findViewById(rightBottomViewId);
			}
			// Only a view with zero width gets new layout params. For example, a bottom view 240
			// px wide gives the action view a width of 240 and a height taken from the dimension
			// resource.
			if ((v != null) && (v.getWidth() == 0)) {
				int sizeHeight = v.getResources().getDimensionPixelSize(ResourceIds.swipe_bottom_view_height);
				v.setLayoutParams(new FrameLayout.LayoutParams(sizeLeft, sizeHeight));
			}
		}
	}

	public static class SwipeListenerAdapter implements SwipeLayout.SwipeListener {

		private final SwipeLayoutManager manager;

		public SwipeListenerAdapter(SwipeLayoutManager manager) {
			this.manager = manager;
		}

		@Override
		public void onStartClose(SwipeLayout layout) {

		}

		@Override
		public void onHandRelease(SwipeLayout layout, float leftOffset, float topOffset) {

		}

		@Override
		public void onOpen(SwipeLayout layout) {
			manager.addLayout(layout);
		}

		@Override
		public void onClose(SwipeLayout layout) {
			manager.removeLayout(layout);
		}

		@Override
		public void onStartOpen(SwipeLayout layout) {
			manager.closeOthers(layout);
			manager.clearLayouts();
		}

		@Override
		public void onUpdate(SwipeLayout layout, int leftEdge, int topEdge) {

		}

	}



}
