package com.selritra.platform.android;

import com.selritra.mobile.diabetes.controllers.RegexReplacementController;
import com.selritra.mobile.diabetes.viewmodel.RegularExpressionReplacementModel;
import com.selritra.mobile.diabetes.views.IRegexReplacementService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexReplacementService implements IRegexReplacementService {
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
    * @param graphvalueUnit The string containing switch expressions such as $switch{$carbohydrate#i:0g,m:5g,o:10g,d:0g}
    *                       which are replaced by the matching unit value
    * @return The regex replacement value, or null if the input or any replacement is null
    */
    @Override
    public String GetRegularExpressionReplacedString(String graphvalueUnit) {

        // Group 1 is the $-prefixed name, e.g. "$carbohydrate". Group 2 is two or more
        // comma-separated key:value pairs, e.g. "i:0g,m:5g,o:10g,d:0g". A single pair does not
        // match and stays as literal text.
        String regex = "\\$switch\\{(\\$\\w+)#([^:,}]+:[^,}]+(?:,[^:,}]+:[^,}]+)+)\\}";
        Pattern p = Pattern.compile(regex);


        if (graphvalueUnit == null) {
            return null;
        }
        Matcher m = p.matcher(graphvalueUnit);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {


            RegularExpressionReplacementModel model = new RegularExpressionReplacementModel(m.group(1), m.group(2));
            String replacedString = RegexReplacementController.GetRegularExpressionReplacedString(model);
            model.mUnitValue = replacedString;


            // A null replacement discards everything built so far and makes the whole result null.
            if (replacedString == null) {

                return null;
            }

            m.appendReplacement(sb, replacedString);


        }


        m.appendTail(sb);
        return sb.toString();
    }
}
