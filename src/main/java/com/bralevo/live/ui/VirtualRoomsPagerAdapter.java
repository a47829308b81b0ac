/*
 * Pager adapter that builds one VirtualRoomsFragment per page position and derives the page count
 * from the lobby's virtual room list.
 */
package com.bralevo.live.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.ui.fragments.VirtualRoomsFragment;

public class VirtualRoomsPagerAdapter extends FragmentStatePagerAdapter{
	public VirtualRoomsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return VirtualRoomsFragment.newInstance(position);
	}

	/**
	 * Return number of pages for viewPager
	 */
	@Override
	public int getCount() {
		// One room is left out of the count, and each page holds back one slot. For example, 11
		// rooms and 6 per page give ceil(10 / 5.0) = 2 pages.
		int numberOfVRs = LobbyContext.getInstance().getVirtualRooms().size() - 1;
		int numberOfVRsPerPage = VirtualRoomsFragment.getVRNumberPerPage() - 1;
		int pageCount = (int) Math.ceil(numberOfVRs / (double)numberOfVRsPerPage);
		return pageCount;
	}
}
