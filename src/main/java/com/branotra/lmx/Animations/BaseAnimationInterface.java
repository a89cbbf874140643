package com.branotra.lmx.Animations;

import android.view.View;

public interface BaseAnimationInterface {
	/**
	 * Prepares the outgoing view before its animation.
	 */
	public void onPrepareCurrentItemLeaveScreen(View outgoingView);
	/**
	 * Animates the outgoing view.
	 */
	public void onCurrentItemDisappear(View outgoingView);
	/**
	 * Prepares the incoming view before its animation.
	 */
	public void onPrepareNextItemShowInScreen(View incomingView);
	/**
	 * Animates the incoming view.
	 */
	public void onNextItemAppear(View incomingView);
}
