/*
 * Turns the stored app theme record into a string dictionary of named colour values.
 * prepareThemeItemDictionary reads one AppThemeLookUpDTO through the data access layer. If a
 * record exists, it copies each of the record's 24 colour fields into a new dictionary under the
 * matching key constant declared here. Code that reads the dictionary can look colours up through
 * these constants instead of repeating the strings.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringDictionary;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AppThemeLookUpDTO;

public class AppThemeUtil {
	/**
	 * Dictionary keys for theme colours. Each string equals the name of the AppThemeLookUpDTO
	 * field copied under it, so adding a colour needs a new constant, a new DTO field and a new
	 * AddItem line, all kept in step.
	 */
	public static final String   PRIMARY_THEME_COLOR                       =    "primaryThemeColor";
    public static final String   SECONDARY_THEME_COLOR                     =    "secondaryThemeColor";    				
    public static final String   PRIMARY_TEXT_COLOR                        =    "primaryTextColor";                      	    
    public static final String   SECONDARY_TEXT_COLOR                      =    "secondaryTextColor";                    	
    public static final String   ACTIVE_TEXT_COLOR                         =    "activeTextColor";       					
    public static final String   DISABLED_TEXT_COLOR                       =    "disabledTextColor";                     	    
    public static final String   TEXT_FIELD_CURSOR_COLOR                   =    "textFieldCursorColor";                  	    
    public static final String   TEXT_FIELD_PLACEHOLDER_COLOR              =    "textFieldPlaceholderColor";          	        
    public static final String   TEXT_FIELD_BORDER_COLOR                   =    "textFieldBorderColor";                  	    
    public static final String   TEXT_FIELD_FOCUSED_BORDER_COLOR           =    "textFieldFocusedBorderColor";    				
    public static final String   TEXT_FIELD_ERROR_BORDER_COLOR             =    "textFieldErrorBorderColor";              	    
    public static final String   PRIMARY_BUTTON_COLOR                      =    "primaryButtonColor";                    	    
    public static final String   PRIMARY_BUTTON_TEXT_COLOR                 =    "primaryButtonTextColor";                    
    public static final String   PRIMARY_BUTTON_BORDER_COLOR               =    "primaryButtonBorderColor";                  
    public static final String   PRIMARY_DISABLED_BUTTON_COLOR             =    "primaryDisabledButtonColor"; 			
    public static final String   PRIMARY_DISABLED_BUTTON_TEXT_COLOR        =    "primaryDisabledButtonTextColor";  		    
    public static final String   PRIMARY_DISABLED_BUTTON_BORDER_COLOR      =    "primaryDisabledButtonBorderColor";               
    public static final String   PRIMARY_SEPARATOR_COLOR                   =    "primarySeparatorColor";                
    public static final String   SECONDARY_SEPARATOR_COLOR                 =    "secondarySeparatorColor";                      
    public static final String   TEXT_FIELD_BACKGROUND_COLOR               =    "textFieldBackgroundColor";                
    public static final String   PRIMARY_BACKGROUND_COLOR                  =    "primaryBackgroundColor";                       
    public static final String   SECONDARY_BACKGROUND_COLOR                =    "secondaryBackgroundColor";                     
    public static final String   PRIMARY_LOADING_INDICATOR_COLOR           =    "primaryLoadingIndicatorColor";                 
    public static final String   SECONDARY_LOADING_INDICATOR_COLOR         =    "secondaryLoadingIndicatorColor";  
    
    /**
     * Returns null when no theme record is found, so callers must handle a missing theme.
     * Otherwise each call builds a new dictionary holding all 24 keys.
     */
    public static IStringDictionary prepareThemeItemDictionary(){
    	// Read is called with null and false. A null result is treated as no theme being
    	// available.
    	final AppThemeLookUpDTO themelookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getAppThemeLookUpDAO().Read(null, false);
    	
    	if(themelookUpDTO == null) {
    		return null;
    	}
    	
    	final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    	// The dictionary comes from the platform factory, so its concrete type is chosen by the
    	// platform rather than here.
    	IStringDictionary dic = platformFactory.CreateStringDictionary();
    	
    	// Each entry pairs a key constant with the DTO field of the same name. Values are copied
    	// as read, with no check or default value applied here.
    	dic.AddItem(PRIMARY_THEME_COLOR,themelookUpDTO.primaryThemeColor);
    	dic.AddItem(SECONDARY_THEME_COLOR, themelookUpDTO.secondaryThemeColor);			
    	dic.AddItem(PRIMARY_TEXT_COLOR, themelookUpDTO.primaryTextColor);                             	    
    	dic.AddItem(SECONDARY_TEXT_COLOR, themelookUpDTO.secondaryTextColor);                      	
    	dic.AddItem(ACTIVE_TEXT_COLOR, themelookUpDTO.activeTextColor);    						
    	dic.AddItem(DISABLED_TEXT_COLOR, themelookUpDTO.disabledTextColor);                           	   
    	dic.AddItem(TEXT_FIELD_CURSOR_COLOR, themelookUpDTO.textFieldCursorColor);                   	    
    	dic.AddItem(TEXT_FIELD_PLACEHOLDER_COLOR, themelookUpDTO.textFieldPlaceholderColor);     	          
    	dic.AddItem(TEXT_FIELD_BORDER_COLOR, themelookUpDTO.textFieldBorderColor);                   	   
    	dic.AddItem(TEXT_FIELD_FOCUSED_BORDER_COLOR, themelookUpDTO.textFieldFocusedBorderColor);    						
    	dic.AddItem(TEXT_FIELD_ERROR_BORDER_COLOR, themelookUpDTO.textFieldErrorBorderColor);               	   
    	dic.AddItem(PRIMARY_BUTTON_COLOR, themelookUpDTO.primaryButtonColor);                   	   
    	dic.AddItem(PRIMARY_BUTTON_TEXT_COLOR, themelookUpDTO.primaryButtonTextColor);                        
    	dic.AddItem(PRIMARY_BUTTON_BORDER_COLOR, themelookUpDTO.primaryButtonBorderColor);                     
    	dic.AddItem(PRIMARY_DISABLED_BUTTON_COLOR, themelookUpDTO.primaryDisabledButtonColor);    
    	dic.AddItem(PRIMARY_DISABLED_BUTTON_TEXT_COLOR, themelookUpDTO.primaryDisabledButtonTextColor);        
    	dic.AddItem(PRIMARY_DISABLED_BUTTON_BORDER_COLOR, themelookUpDTO.primaryDisabledButtonBorderColor);               
    	dic.AddItem(PRIMARY_SEPARATOR_COLOR, themelookUpDTO.primarySeparatorColor);                   	
    	dic.AddItem(SECONDARY_SEPARATOR_COLOR, themelookUpDTO.secondarySeparatorColor);
    	dic.AddItem(TEXT_FIELD_BACKGROUND_COLOR, themelookUpDTO.textFieldBackgroundColor);
    	dic.AddItem(PRIMARY_BACKGROUND_COLOR, themelookUpDTO.primaryBackgroundColor);
    	dic.AddItem(SECONDARY_BACKGROUND_COLOR, themelookUpDTO.secondaryBackgroundColor);
    	dic.AddItem(PRIMARY_LOADING_INDICATOR_COLOR, themelookUpDTO.primaryLoadingIndicatorColor);             
    	dic.AddItem(SECONDARY_LOADING_INDICATOR_COLOR, themelookUpDTO.secondaryLoadingIndicatorColor);   

    	// Nothing is cached between calls, so a change to the stored theme appears the next time
    	// this method runs.
    	return dic;
    }
    
    
}
