/*
 * Shows a notification banner whose message, colours and type travel in the fragment arguments, so
 * they survive recreation by the framework. onCreate reads the arguments, and onCreateView applies
 * them to a mutated copy of a rounded background drawable. onResume starts a shine animation
 * across the banner when the type asks for it.
 */
package com.bralevo.live.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.ui.notification.Notification;
import com.bralevo.live.ui.notification.Notification.Type;

public class SlidingMessageFragment extends Fragment {
    private static final String KEY_MESSAGE = "key_message";
    private static final String KEY_COLOR = "key_color";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_TEXT_COLOR = "key_text_color";
    
    private String message;
    private Type type;
    private int bgColor;
    private int textColor;
    private View bgView;
    private View animateView;

    /**
     * The type is stored with putSerializable and read back with a cast in onCreate.
     */
    public static SlidingMessageFragment newInstance(String str, int color, int textColor, Type type) {
        SlidingMessageFragment fragment = new SlidingMessageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, str);
        args.putInt(KEY_COLOR, color);
        args.putInt(KEY_TEXT_COLOR, textColor);
        args.putSerializable(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }
    
    public static SlidingMessageFragment newInstance(Notification notification) {
    	return newInstance(notification.getMessage(), notification.getColor(), notification.getTextColor(), notification.getType());
    }

    public SlidingMessageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            bgColor = getArguments().getInt(KEY_COLOR);
            textColor = getArguments().getInt(KEY_TEXT_COLOR);
            message = getArguments().getString(KEY_MESSAGE);
            type = (Type) getArguments().get(KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sliding_message, container, false);
        TextView messageTextView = (TextView) view.findViewById(R.id.message);
        animateView = view.findViewById(R.id.animMock);
        
        bgView = view.findViewById(R.id.container);
        // From Lollipop on, clipping to the outline keeps the shine inside the rounded background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
        	bgView.setClipToOutline(true);
        }
        
        // mutate gives this banner its own drawable state, so setColor does not recolour other
        // users of the same resource.
        GradientDrawable background = (GradientDrawable) getResources().getDrawable(R.drawable.top_slide_message).mutate();
        messageTextView.setText(message);
        messageTextView.setTextColor(textColor);
        background.setColor(bgColor);
        
        // setBackground exists only from API 16 on, so older versions use setBackgroundDrawable.
        if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        	bgView.setBackgroundDrawable(background);
        else
        	bgView.setBackground(background);
        
        return view;
    }

	/**
	 * With the pivot at the top-left corner, scaling grows the shine to the right. It moves from
	 * just left of the banner to its width over 3500 ms. Meanwhile it scales 1 to 3 over 1500 ms,
	 * then 3 to 2 from 1600 ms; the whole set starts after 100 ms.
	 */
	private void initWinAnimation(){
		
		animateView.setPivotX(0);
		animateView.setPivotY(0);

		float width = getResources().getDimension(R.dimen.width_sliding_notification);
		float animWidth = getResources().getDimension(R.dimen.width_shine_mock);
		
		ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(animateView, "x", 0 - animWidth, width);
		moveAnimation.addListener(new AnimatorListenerAdapter() {
			
			public void onAnimationStart(Animator animation) {
				animateView.setVisibility(View.VISIBLE);
				// The size is set when the animation starts, once the banner has a measured
				// height; the shine is twice as wide as the banner is tall.
				animateView.setLayoutParams(new RelativeLayout.LayoutParams(bgView.getHeight()*2, bgView.getHeight()));
			};
		});

		moveAnimation.setDuration(3500);
		
		ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(animateView, "scaleX", 1f, 3f);
		scaleXAnimation.setDuration(1500);
		
		ObjectAnimator scaleXAnimation1 = ObjectAnimator.ofFloat(animateView, "scaleX", 3f, 2f);
		scaleXAnimation1.setStartDelay(1600);
		scaleXAnimation1.setDuration(1500);
		
		AnimatorSet animSetXY = new AnimatorSet();
		animSetXY.playTogether(moveAnimation, scaleXAnimation, scaleXAnimation1);
		animSetXY.setStartDelay(100);
		animSetXY.start();
	}

    @Override
    public void onResume() {
        super.onResume();
        
		// Started in onResume, so the shine plays again each time the fragment resumes.
		if(type.showStripedAnimation){
			initWinAnimation();
		}
    }
    
}
