/*
 * Handles touches on a DrawableSwitchView by stepping its active drawable when a finger lifts. A
 * lift less than 300 ms after the press counts as short and one of 300 ms or more counts as long.
 * The value derived from mActionType then picks forward, backward, or a direction set by which
 * half of the view was touched. On every event it reapplies the active drawable and notifies each
 * state listener, and it reports true only when a step was taken.
 */
package app.selratec;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.selratec.DrawableSwitchView.DrawableResource;
import app.selratec.DrawableSwitchView.StateListener;

public final class ActionTouchListener implements View.OnTouchListener{

	/**
	 * The switch whose drawable index, count, wrap flag, orientation and listeners this listener
	 * reads and updates.
	 */
	public final DrawableSwitchView view;
	public ActionTouchListener(DrawableSwitchView view){
		this.view  = view;
	}

	@Override
	public boolean onTouch(View v, @NonNull MotionEvent event) {
		
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
		boolean actionPerformed = false;
		// Short press: for example, down at 1000 ms and up at 1250 ms gives 250 < 300. Only the
		// values 0, 2 and 4 act here, and any other leaves actionPerformed false.
		if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 300L) {
			switch(util.IndexUtil.ordinal(view.mActionType)) {
				case 0:
					view.mActiveDrawable = DrawableResource.cycler.next(view.mActiveDrawable, view.count, view.mWrap);
					actionPerformed = true;
					break;
				case 2:
					view.mActiveDrawable = DrawableResource.cycler.previous(view.mActiveDrawable, view.count, view.mWrap);
					actionPerformed = true;
					break;
				case 4:
					// A touch on the top (vertical) or left (horizontal) half steps back, elsewhere forward
					if ((view.mOrientation == 1 && event.getY() < view.getHeight() / 2f)
							|| (view.mOrientation == 2 && event.getX() < view.getWidth() / 2f)) {
						// Example: on a horizontal view 200 px wide, a touch at x = 80 is below
						// 100 and steps back. Any orientation other than 1 or 2 always steps
						// forward.
						view.mActiveDrawable = DrawableResource.cycler.previous(view.mActiveDrawable, view.count, view.mWrap);
					} else {
						view.mActiveDrawable = DrawableResource.cycler.next(view.mActiveDrawable, view.count, view.mWrap);
					}
					actionPerformed = true;
					break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() >= 300L) {
			switch(util.IndexUtil.ordinal(view.mActionType)) {
				case 1:
					view.mActiveDrawable = DrawableResource.cycler.next(view.mActiveDrawable, view.count, view.mWrap);
					actionPerformed = true;
					break;
				case 3:
					view.mActiveDrawable = DrawableResource.cycler.previous(view.mActiveDrawable, view.count, view.mWrap);
					actionPerformed = true;
					break;
				case 5:
					// A touch on the top (vertical) or left (horizontal) half steps back, elsewhere forward
					if ((view.mOrientation == 1 && event.getY() < view.getHeight() / 2f)
							|| (view.mOrientation == 2 && event.getX() < view.getWidth() / 2f)) {
						view.mActiveDrawable = DrawableResource.cycler.previous(view.mActiveDrawable, view.count, view.mWrap);
					} else {
						view.mActiveDrawable = DrawableResource.cycler.next(view.mActiveDrawable, view.count, view.mWrap);
					}
					actionPerformed = true;
					break;
			}
		}

		// Runs for every event kind, including ACTION_DOWN and ACTION_MOVE, so listeners are told
		// of a change even when no step happened.
		view.setImage(view.mActiveDrawable);
		for (StateListener element : view.mStateListeners) {
			element.onStateChanged();
		}

		// Returning false leaves the event to the view's own touch handling.
		return actionPerformed;
	}

}
