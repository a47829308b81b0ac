/*
 * Shows a page of virtual room buttons in a grid, and switches the lobby from the virtual room
 * frame back to the video frame when a room is picked or Back is pressed. The grid is fed by a
 * VirtualRoomsGridAdapter that is given this fragment. onVirtualRoomSelected dresses one
 * ShrinkingTextView per room with its label, size and a default background, and adds a remotely
 * loaded image whose padding frames the text for rooms with a landscape button. The static helpers
 * take the fragment or view they need as parameters. Both frames are looked up in the activity's
 * layout, not in this fragment's view.
 */
package com.bralevo.live.ui.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.VirtualRoomButton;
import com.bralevo.live.core.api.VirtualRoomImageType;
import com.bralevo.live.core.api.VirtualRoomInfo;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.ui.VirtualRoomsGridAdapter;
import com.bralevo.live.ui.views.ShrinkingTextView;
import com.bralevo.live.utils.AutoPressedBackgroundDrawable;
import com.bralevo.live.utils.ILoadImageCallback;
import com.bralevo.live.utils.Utils;

public class VirtualRoomsFragment extends Fragment {

    private VirtualRoomsGridAdapter gridAdapter;
    private GridView gridView;
    /**
     * videoFrame and vrFrame belong to the activity's layout; they are null if the activity lacks
     * them, and every use checks for that.
     */
    private View videoFrame;
    private View vrFrame;
    public final static String KEY_PAGE_NUMBER = "page_number" ;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View resultView = inflater.inflate(R.layout.vr_grid_view, container, false);
        gridView = (GridView)resultView.findViewById(R.id.vr_grid_view);
        videoFrame = getActivity().findViewById(R.id.lobby_video_frame);
        vrFrame = getActivity().findViewById(R.id.lobby_vr_frame);
        return resultView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A tablet in portrait gets 3 columns and every other case gets 4; the grid is then
        // refreshed so items are laid out again.
        if(UIConfigUtils.isTablet() && UIConfigUtils.isTabletPortrait())
        {
            gridView.setNumColumns(3);
        } else
        {
            gridView.setNumColumns(4);
        }

        updateVirtualRoomsGrid();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter needs the activity; it is attached only if the grid was found in
        // onCreateView.
        gridAdapter = new VirtualRoomsGridAdapter(getActivity(), this);
        if(gridView != null) {
            gridView.setAdapter(gridAdapter);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VirtualRoomInfo vrData = (VirtualRoomInfo)v.getTag();
            // A button with no VirtualRoomInfo tag falls back to the common lobby room id, the
            // same id onVirtualRoomSelected checks for.
            String vrUniqueId = (vrData != null) ? vrData.uniqueId : "commonLobbyVirtualRoom";
            LobbyContext.getInstance().setCurrentVirtualRoom(vrUniqueId);
            // Picking a room clears the other-rooms flag and returns to the video frame.
            LobbyContext.getInstance().setOtherRoomsOpened(false);
            showVideoFrame();
        }
    };

    public void onVirtualRoomSelected(final ShrinkingTextView tvButton, final VirtualRoomInfo vrData) {

        tvButton.setText(vrData.name);
        tvButton.setTag(vrData);
        tvButton.setOnClickListener(listener);

        // Width and height come from dimension resources and override what the layout gave the
        // button.
        tvButton.getLayoutParams().width = (int)getResources().getDimension(R.dimen.lby_vr_panel_button_width);
        tvButton.getLayoutParams().height = (int)getResources().getDimension(R.dimen.lby_vr_panel_button_height);

        // The common lobby room gets the back-to-lobby icon instead of a remote image.
        if (vrData.uniqueId.equals("commonLobbyVirtualRoom")) {
            setLobbyVRButtonImage(tvButton);
        } else {
            setDefaultRoomButtonImages(tvButton);

            // buttons must be non-null here; an empty array leaves the default background in
            // place.
            if (vrData.buttons.length != 0) {
                // Only the first Landscape button is used; with none, the default background
                // stays.
                VirtualRoomButton vrButton = getVRButton(vrData);
                if(vrButton != null) {
                    if(vrButton.disableRoomName){
                        tvButton.setText("");
                    }

                    setVRButtonImage(this, vrButton, tvButton);
                }
            }
        }
    }

    public static void setVRButtonImage(final Fragment fragment, final VirtualRoomButton vrButton, final ShrinkingTextView tvButton) {
        if(!TextUtils.isEmpty(vrButton.color)) {
            // The configured color has no leading '#', so it is added before parsing; a value
            // Color.parseColor rejects is logged and the text color is left unchanged.
            String clr = "#" + vrButton.color;
            try {
                tvButton.setTextColor(Color.parseColor(clr));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // This ImageView is never placed in a layout; it only receives the loaded image, whose
        // drawable loadVRImage then sets as the button background.
        ImageView imageView = new ImageView(fragment.getActivity());
        loadVRImage(fragment, imageView, vrButton, tvButton);
    }

    private void setLobbyVRButtonImage(TextView vrButton) {
        setDefaultRoomButtonImages(vrButton);
        // The icon is drawn to the left of the text at its intrinsic size.
        Drawable d = getResources().getDrawable(R.drawable.lby_back_to_lobby);
        vrButton.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }

    private VirtualRoomButton getVRButton(VirtualRoomInfo vrData) {
        VirtualRoomButton buttons[] = vrData.buttons;
        return getVRButtonInternal(buttons, VirtualRoomImageType.Landscape);
    }

    @Nullable
    public static VirtualRoomButton getVRButtonInternal(VirtualRoomButton[] buttons, VirtualRoomImageType type) {
        // Returns the first button of the given type in array order, or null if none matches or
        // the array is empty.
        for (VirtualRoomButton button : buttons) {
            if (button.type == type) {
                return button;
            }
        }

        return null;
    }


    public void updateVirtualRoomsGrid() {
        // Does nothing before onActivityCreated, while the adapter is still null.
        if(gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
            gridView.invalidate();
            gridView.invalidateViews();

            // Setting the same adapter again makes the grid rebuild its item views from the
            // adapter.
            gridView.setAdapter(gridAdapter);
        }
    }

    public static int getVRNumberPerPage() {
        // Gives 8 rooms per page on a tablet in landscape, and 6 on a tablet in portrait or on any
        // non-tablet.
        return (UIConfigUtils.isTablet() && !UIConfigUtils.isTabletPortrait()) ? 8 : 6;
    }

    public static VirtualRoomsFragment newInstance(int pageNumber) {
        VirtualRoomsFragment vrFragment = new VirtualRoomsFragment();

        Bundle args = new Bundle();
        // The page number travels in the arguments bundle under KEY_PAGE_NUMBER, so it is kept
        // when the fragment is re-created.
        args.putInt(KEY_PAGE_NUMBER, pageNumber);
        vrFragment.setArguments(args);

        return vrFragment;
    }



    public static void loadVRImage(final Fragment fragment, ImageView imageView, final VirtualRoomButton vrButton, final ShrinkingTextView tvButton) {
        // Only onImageLoaded does any work; the start and error callbacks are empty, so a failed
        // load leaves the button's current background.
        Utils.loadImage(imageView, vrButton.picture, 0, new ILoadImageCallback() {
            @Override
            public void onStartLoading(ImageView imageView, String url) {
            }

            @Override
            public void onImageError(ImageView imageView, String url, Throwable throwable) {
            }

            @Override
            public void onImageLoaded(ImageView imageView, String url) {
                // The callback can arrive after the fragment is detached, when getResources would
                // throw, so it stops here.
                if (!fragment.isAdded()) {
                    return; // Fragment is not attached
                }
                final Drawable drawable = imageView.getDrawable();
                Rect padding = new Rect();
                // Padding is computed only for bitmap drawables; for any other drawable it stays
                // zero and is not applied.
                if (drawable instanceof BitmapDrawable) {
                    // Calculate padding for TextView.
                    Bitmap bm = ((BitmapDrawable)drawable).getBitmap();
                    float buttonWidth = fragment.getResources().getDimension(R.dimen.lby_button_width);
                    float buttonHeight = fragment.getResources().getDimension(R.dimen.lby_button_height);

                    // When the inner size is missing, the text is pushed down by half the button
                    // height with no side padding.
                    if(vrButton.innerHeight ==0 || vrButton.innerWidth == 0){
                        padding.top = (int) (0.5f * buttonHeight);
                    } else {
                        // Use lby_button_width and lby_button_height instead of bitmap size
                        float kw = buttonWidth / bm.getWidth();
                        float kh = buttonHeight / bm.getHeight();
                        // width and height act as the left and top offsets of the text area inside
                        // the bitmap, and innerWidth and innerHeight as its size, all scaled from
                        // bitmap pixels to button size. Example: a 200x100 bitmap on a 100x50
                        // button gives kw = kh = 0.5; offsets 20 and 10 with an inner size of
                        // 120x60 give left 10, top 5, right (200-20-120)*0.5 = 30 and bottom
                        // (100-10-60)*0.5 = 15.
                        padding.left = (int) (vrButton.width * kw);
                        padding.top = (int) (vrButton.height * kh);
                        padding.right = (int)((bm.getWidth() - vrButton.width - vrButton.innerWidth) * kw);
                        padding.bottom = (int)((bm.getHeight() - vrButton.height - vrButton.innerHeight) * kh);
                    }
                }

                // An already wrapped drawable is reused as is, so it is never wrapped twice; the
                // same instance serves as both the image and the button background.
                final Drawable backgroundDrawable = drawable instanceof AutoPressedBackgroundDrawable
                        ? drawable
                        : new AutoPressedBackgroundDrawable(drawable);
                imageView.setImageDrawable(backgroundDrawable);
                tvButton.setBackgroundDrawable(backgroundDrawable);

                // Padding is set only when at least one side is non-zero; otherwise the button
                // keeps its existing padding.
                if(padding.left!=0 || padding.top!=0 || padding.right!=0 || padding.bottom!=0){
                    tvButton.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }
                // Called after the padding change so the text is sized to the new inner area.
                tvButton.resizeText(); // Need to refresh size after padding change
            }
        });
    }

    /**
     * Wraps the long room button image in AutoPressedBackgroundDrawable, the same wrapper the
     * loaded images get.
     */
    public static void setDefaultRoomButtonImages(TextView textView) {
        // Set defaults
        final Drawable bgRoom = getAutoPressetDrawable(R.drawable.lby_virtual_room_button_long, textView.getResources());
        textView.setBackgroundDrawable(bgRoom);
    }

    public static AutoPressedBackgroundDrawable getAutoPressetDrawable(int res, Resources resources) {
        return new AutoPressedBackgroundDrawable(resources.getDrawable(res));
    }

    public boolean onBackPressed() {
        // Returns true, meaning Back was consumed, only when the virtual room frame is showing;
        // false leaves Back to the caller.
        if (vrFrame != null && vrFrame.getVisibility() == View.VISIBLE) {
            showVideoFrame();
            return true;
        }

        return false;
    }

    private void showVideoFrame() {
        // Each frame is optional, and its visibility is changed only when it differs from the
        // wanted value.
        if (videoFrame != null && videoFrame.getVisibility() != View.VISIBLE) {
            videoFrame.setVisibility(View.VISIBLE);            
        }
        
        if (vrFrame != null && vrFrame.getVisibility() != View.GONE) {
            vrFrame.setVisibility(View.GONE);
        }
    }
}
