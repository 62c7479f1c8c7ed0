package com.selritra.platform.android.util;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selritra.mobile.diabetes.controllers.FAQListController;

/**
 * Reports http and https link taps to the FAQ list controller. listController must be non-null.
 */
public class FAQCustomLinkMovementMethod extends LinkMovementMethod {
    private FAQListController listController;

    /**
     * Constructor for custom link movement method
     */
    public FAQCustomLinkMovementMethod(FAQListController listController)
    {
        super();
        this.listController = listController;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);

        // Acts only on ACTION_UP and only after the superclass has handled the touch. By then a
        // tapped URLSpan has already run its own click.
        if (result && event.getAction() == MotionEvent.ACTION_UP)
        {
            //Get the click location
            int x = (int) event.getX();
            int y = (int) event.getY();

            //Get the offset of the clicked point and get a list of spans
            //Get the link text. Check if it contains a http or https url.
            //If it does, call the OnFDALinkClick() method in the Listcontroller
            int offset = widget.getOffsetForPosition(x,y);
            // Only the first span at the touched offset is used.
            URLSpan[] urls = buffer.getSpans(offset, offset, URLSpan.class);

            if (urls.length > 0)
            {
                URLSpan span = urls[0];
                String url = span.getURL();
                // This is a prefix test, so both http and https match, as does any URL that starts
                // with "http".
                if (url.startsWith("http"))
                {
                    //Notify the list controller
                    listController.OnFDALinkClick();

                    //Return true to indicate the event was handled
                    return true;
                }
            }
        }

        //Return the result of the superclass call
        return result;
    }
}
