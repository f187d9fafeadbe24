// Stand-in for the Vungle SDK's AdConfig: the play options that AdsMgr sets.
package com.vungle.warren;

public class AdConfig
{
	private boolean backButtonImmediatelyEnabled;
	private boolean autoRotate;
	private boolean muted;

	public void setBackButtonImmediatelyEnabled(boolean enabled)
	{
		backButtonImmediatelyEnabled = enabled;
	}

	public void setAutoRotate(boolean autoRotate)
	{
		this.autoRotate = autoRotate;
	}

	public void setMuted(boolean muted)
	{
		this.muted = muted;
	}
}
