/*
 * Watches the background scan animation. When the fragment's own scanAnimation ends, it clears the
 * running flag and restores the idle buttons.
 */
package com.brivaza.seller.business.radarscan.result;

import android.view.animation.Animation;

/**
 * 扫描动画监听
 */
class ScanAnimationListener implements Animation.AnimationListener
{
	/**
	 * 所属类对象
	 */
    final ScanFragment fragment;

    ScanAnimationListener(ScanFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
	public void onAnimationEnd(Animation animation)
    {
        // Only the fragment's stored animation counts. Any other animation reported to this
        // listener is ignored.
        if (fragment.scanAnimation == animation)
        {
        	fragment.scanRunning = false;
        	fragment.setScanning(false);
        }
    }

    @Override
	public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
	public void onAnimationStart(Animation animation)
    {
    }
}
