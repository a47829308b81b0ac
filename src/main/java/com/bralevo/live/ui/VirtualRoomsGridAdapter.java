package com.bralevo.live.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralevo.live.R;
import com.bralevo.live.core.api.VirtualRoomInfo;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.VirtualRoomModel;
import com.bralevo.live.ui.fragments.VirtualRoomsFragment;
import com.bralevo.live.ui.views.ShrinkingTextView;

import java.util.List;

public class VirtualRoomsGridAdapter extends BaseAdapter {
	private Context context;
	private VirtualRoomsFragment parentFragment;
	
	public VirtualRoomsGridAdapter(Context context, VirtualRoomsFragment parentFragment) {
		this.context = context;
		this.parentFragment = parentFragment;
	}
	
	/**
	 * Get list of VR's for one page
	 * @param pageNumber -number of page
	 * @return List<VirtualRoomInfo> list of VR's
	 */
	public List<VirtualRoomInfo> getVirtualRoomsPerPage(int pageNumber) {
		List<VirtualRoomInfo> list = LobbyContext.getInstance().getVirtualRooms();
		// an empty list is returned as is
		if (list.size() == 0) return list;
		
		// remove Main Lobby from general list
		list.remove(VirtualRoomModel.MAIN_LOBBY);
		
		// calculate start point and end point of the page
		int minItemPosition = VirtualRoomsFragment.getVRNumberPerPage() * pageNumber - pageNumber;
		int maxItemPosition = minItemPosition + VirtualRoomsFragment.getVRNumberPerPage() - 1;
		if (maxItemPosition > list.size())
			maxItemPosition = list.size();
		
		// create new list with appropriate positions and add Main Lobby in the end
		List<VirtualRoomInfo> subList = list.subList(minItemPosition, maxItemPosition);
		subList.add(VirtualRoomModel.MAIN_LOBBY);
		
		return subList;
	}
	
	@Override
	public int getCount() {
		// The page list is rebuilt on every call; the page number comes from the fragment
		// arguments and defaults to 0.
		return (getVirtualRoomsPerPage(parentFragment.getArguments().getInt("page_number", 0))).size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VirtualRoomInfo currentVR = 
				(getVirtualRoomsPerPage(parentFragment.getArguments().getInt("page_number", 0))).get(position);
		// A new button is inflated on every call; convertView is not reused.
		ShrinkingTextView VRButton = (ShrinkingTextView) LayoutInflater.from(context).inflate(R.layout.lby_room_button, parent, false);
		parentFragment.onVirtualRoomSelected(VRButton, currentVR);
		VRButton.setContentDescription(currentVR.name);
		return VRButton;
	}
}
