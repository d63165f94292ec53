/*
 * Implements the slide and state-change callbacks as no-ops, so subclasses override only what they
 * need.
 */
package drawer;

import android.view.View;

public abstract class DrawerListenerAdapter implements DrawerListener
{

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset)
	{
		//no op
	}

	@Override
	public void onDrawerStateChanged(int newState)
	{
		//no op
	}
}
