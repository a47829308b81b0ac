/*
 * Describes one video stream and derives its VideoViewType from text in the stream type. compareTo
 * defines the sort order, so sorting a list puts preferred streams first.
 * getVideoTypeExclusiveRoulette picks a view type from the zoom flag and whether the device is a
 * tablet.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.config.ui.UIConfigUtils;

public class Stream implements Comparable<Stream> {

    public final static String PREFIX_RTMP = "rtmp://";
    public final static String PREFIX_RTSP = "rtsp://";

    /**
     * The numeric values are 0, 1, 3 and 4, so getVideoType(2) and any other value return null.
     */
    public enum VideoViewType {
        BASE(0),
        ZOOMED(1),
        BASE_NEW(3),
        ZOOMED_NEW(4);

        private int value;

        VideoViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VideoViewType getVideoType(int value) {
            for (VideoViewType videoType : VideoViewType.values()) {
                if (videoType.value == value)
                    return videoType;
            }
            return null;
        }
    }

    public final VideoViewType type;
    public final String url;
    public final String streamType;
    public final String providerType;
    public final Integer priority;
    public final int streamId;
    public final String name;

    public Stream(int streamId, String url, String streamType, String providerType, String name, int priority) {
        this.priority = priority;
        this.providerType = providerType;
        this.streamType = streamType;
        this.url = url;
        this.streamId = streamId;
        this.name = name;
        // A null stream type leaves type null, because the lookup below would throw on null.
        if (streamType != null) {
            type = getVideoTypeByStreamType(streamType);
        } else {
            type = null;
        }
    }

    /**
     * The checks run from most to least specific. "_full_new" is tested before "_new" because it
     * also contains "_new". So "hd_full_new" gives ZOOMED_NEW, "sd_new" gives BASE_NEW, "x_270p"
     * gives ZOOMED and "plain" gives BASE.
     */
    public static VideoViewType getVideoTypeByStreamType(String streamType) {
        return streamType.contains("_full_new") ? VideoViewType.ZOOMED_NEW :
                streamType.contains("_new") ? VideoViewType.BASE_NEW :
                        streamType.contains("_full") || streamType.contains("_270p") ? VideoViewType.ZOOMED : VideoViewType.BASE;
    }

    /**
     * On a tablet, true gives BASE and false gives ZOOMED. Otherwise true gives BASE_NEW and false
     * gives ZOOMED_NEW.
     */
    public static VideoViewType getVideoTypeExclusiveRoulette(boolean isZoomed) {
        return UIConfigUtils.isTablet() ? (isZoomed ? VideoViewType.BASE : VideoViewType.ZOOMED) :
                (isZoomed ? VideoViewType.BASE_NEW : VideoViewType.ZOOMED_NEW);
    }

    @Override
    public int compareTo(Stream another) {
        // RTMP streams first, then zoomed ones, then by priority and descending stream type
        boolean currentStreamIsRTMP = url.startsWith(PREFIX_RTMP);
        boolean anotherStreamIsRTMP = another.url.startsWith(PREFIX_RTMP);
        if (currentStreamIsRTMP != anotherStreamIsRTMP)
            return currentStreamIsRTMP ? -1 : 1;

        // When exactly one of the two types is ZOOMED, that stream sorts first.
        if (type != another.type && (type == Stream.VideoViewType.ZOOMED || another.type == Stream.VideoViewType.ZOOMED))
            return type == Stream.VideoViewType.ZOOMED ? -1 : 1;

        // A lower priority value sorts first. On a tie, the stream types are compared in reverse,
        // so "b" sorts before "a". The priority is boxed from an int and so is never null.
        int result = priority.compareTo(another.priority);
        if (result == 0) {
            result = streamType.compareTo(another.streamType) * -1;
        }

        return result;
    }

    @Override
    public String toString() {
        return "Stream{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", streamType='" + streamType + '\'' +
                ", providerType='" + providerType + '\'' +
                ", priority=" + priority +
                ", streamId=" + streamId +
                ", name='" + name + '\'' +
                '}';
    }
}
