/*
 * A TextView that turns its text into clickable links, which open in the in-app web viewer. Every
 * setText passes through buildLinkedText. Text containing both braces is parsed as a template of
 * "[label{KEY}]" parts; otherwise a non-empty String tag turns the whole text into one link;
 * otherwise the text is shown as is. Keys and tags are resolved through Urls.findByTemplate, and
 * an unknown one leaves plain text. The selectedLink flag, from an XML attribute or the setter,
 * decides whether links are drawn in the default link style.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.utils.web.WebViewerHelper;

import java.util.ArrayList;

public class LinksTextView extends TextView
{
    /**
     * When false, links are still clickable but are drawn like plain text.
     */
    private boolean selectedLink;
    
    public LinksTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // LinkMovementMethod is what passes taps on to the spans' onClick.
        setMovementMethod(LinkMovementMethod.getInstance());

        initAttr(context, attrs);
    }

    public LinksTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());

        initAttr(context, attrs);
    }

    /**
     * This constructor reads no attributes, so selectedLink starts false.
     */
    public LinksTextView(Context context)
    {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    
    private void initAttr(Context context, AttributeSet attrs)
    {
        TypedArray customAttr = null;

        try
        {
            customAttr = context.obtainStyledAttributes(attrs, R.styleable.LinksTextView);
            selectedLink = customAttr.getBoolean(R.styleable.LinksTextView_selectedLink, false);
        }
        finally
        {
            if (customAttr != null)
            {
                customAttr.recycle();
            }
        }
    }

    public boolean isSelectedLink()
    {
        return selectedLink;
    }

    public void setSelectedLink(boolean pSelectedLink)
    {
        selectedLink = pSelectedLink;
    }
    
    @Override
    public void setText(CharSequence text, BufferType type)
    {
        // Null becomes empty text, and the given buffer type is ignored: the result is always set
        // as SPANNABLE.
        SpannableString linkedText = buildLinkedText(text == null ? "" : text.toString());
        super.setText(linkedText, BufferType.SPANNABLE);
    }

    private SpannableString buildLinkedText(String text)
    {
        SpannableString ss;

        if (text.contains("{") && text.contains("}"))
        {
            ss = prepareFromTemplate(text);
        }
        else if (getTag() != null && !TextUtils.isEmpty((String) getTag()))
        {
            ss = prepareFromTag(text);
        }
        else
        {
            ss = SpannableString.valueOf(text);
        }

        return ss;
    }

    private SpannableString prepareFromTag(String text)
    {
        String tagUrl = (String) getTag();
        String url = null;

        Urls template = Urls.findByTemplate(tagUrl);
        if (template != null)
        {
            url = template.getUrl();
        }

        // An unknown tag or an empty URL leaves the whole text as plain text.
        SpannableString ss = new SpannableString(text);
        if (!TextUtils.isEmpty(url))
        {
            ss.setSpan(new LinkSpan(url), 0, (text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    /**
     * Example: "Read [our terms{TERMS}] now" with TERMS known becomes "Read our terms now", with a
     * link span over "our terms" at 5 to 14. The brackets, braces, key and any characters between
     * "}" and "]" are dropped.
     */
    private SpannableString prepareFromTemplate(String text)
    {
        StringBuilder sb = new StringBuilder();

        int pStart = 0;
        int pEnd = 0;

        int tStart = 0;
        int tEnd = 0;

        int pos = 0;

        ArrayList<MultiLinksText> linksArray = new ArrayList<LinksTextView.MultiLinksText>();

        do
        {
            pStart = text.indexOf("[", pos);
            if (pStart > -1)
            {
                pEnd = text.indexOf("]", pos);
                if (pEnd > -1)
                {
                    tStart = text.indexOf("{", pStart);
                    tEnd = tStart > -1 ? text.indexOf("}", tStart) : -1;

                    if (tStart < 0 || tEnd < 0 || tEnd > pEnd)
                    {
                        // No braced key inside this bracket pair, so it is kept as plain text.
                        sb.append(text.substring(pos, pEnd + 1));
                        pos = pEnd + 1;
                        // continue jumps to the loop's condition, which still sees both indices
                        // found, so scanning resumes after this bracket.
                        continue;
                    }

                    sb.append(text.substring(pos, pStart));
                    int last = sb.length();
                    sb.append(text.substring(pStart + 1, tStart));

                    Urls template = Urls.findByTemplate(text.substring(tStart + 1, tEnd));

                    // For an unknown key, the label still appears as plain text with the brackets
                    // and key removed.
                    if (template != null)
                    {
                        linksArray.add(new MultiLinksText(last, sb.length(), template.getUrl()));
                    }
                    
                    pos = pEnd + 1;
                }
            }
        }
        while (pStart > -1 && pEnd > -1);
        
        sb.append(text.substring(pos));

        SpannableString ss = new SpannableString(sb.toString());
        // Spans are added only after building, because their offsets point into the rewritten
        // text, not the input.
        for (MultiLinksText mLink : linksArray)
        {
            ss.setSpan(new LinkSpan(mLink.url), mLink.pStart, mLink.pEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Start and end offsets of a link in the rewritten text, with the end exclusive as setSpan
     * expects.
     */
    class MultiLinksText
    {
        protected int pStart;
        protected int pEnd;
        protected String url;

        public MultiLinksText(int start, int end, String url)
        {
            pStart = start;
            pEnd = end;
            this.url = url;
        }
    }

    /**
     * Replaces URLSpan's default click with the in-app web viewer and ties the drawing style to
     * selectedLink.
     */
    private class LinkSpan extends URLSpan
    {
        private LinkSpan(String url)
        {
            super(url);
        }

        @Override
        public void onClick(View view)
        {
            String url = getURL();
            if (url != null)
            {
                WebViewerHelper.show(getContext(), url, true, false);
            }            
        }

        @Override
        public void updateDrawState(TextPaint p_DrawState)
        {
            // When selectedLink is false, the paint is left unchanged, so there is no link colour
            // or underline.
            if (isSelectedLink())
            {
                super.updateDrawState(p_DrawState);
            }
        }
    }
}
