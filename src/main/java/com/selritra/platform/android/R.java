package com.selritra.platform.android;

// This file is an excerpt of the generated R class. It holds the resource ID
// constants for the anim, attr and bool resource types.
public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int slide_left_in = 0x7f010035;
        public static int movin_from_right = 0x7f01002a;
        public static int slide_right_in = 0x7f01003a;
        public static int slide_left_out = 0x7f010038;
        public static int slide_right_out = 0x7f01003c;
        public static int slide_up = 0x7f01003e;
        public static int pop_out = 0x7f01002f;
        public static int number_of_cycles = 0x7f01002e;
        public static int animation_scale_in = 0x7f01000c;
        public static int move_in_from_left = 0x7f010025;
        public static int move_out_toleft = 0x7f010027;
        public static int layout_in_slide_left = 0x7f010023;
        public static int move_in_offset = 0x7f010026;
        public static int button_scale_out = 0x7f010019;
        public static int fab_menu_collapse = 0x7f010020;
        public static int fab_menu_expand = 0x7f010021;
        public static int slide_left_in_carousel = 0x7f010036;
        public static int slide_right_in_carousel = 0x7f01003b;
        public static int slide_left_out_carousel = 0x7f010039;
        public static int slide_right_out_carousel = 0x7f01003d;
        public static int rotate_forever = 0x7f010032;
        public static int move_top_relative = 0x7f010028;
        public static int move_top_textview = 0x7f010029;
        public static int rotate_home_add_button = 0x7f010033;
        public static int loading_icon_fedin_and_rotate = 0x7f010024;
        public static int slide_left_in_view = 0x7f010037;
        public static int rotate_home_button_anti_clockwise = 0x7f010034;
        public static int rewards_shake_animation = 0x7f010030;
        public static int rewards_text_animation = 0x7f010031;
        public static int fab_btn_rotate_forward = 0x7f01001f;
        public static int fab_btn_rotate_backward = 0x7f01001e;
    }

    public static final class attr {
        private attr() {
        }

        public static int topicColor = 0x7f0404bc;
        public static int progressBarGreen = 0x7f040371;
        public static int secondaryThemeColor = 0x7f0403a5;
        public static int snap = 0x7f0403dd;
        public static int cursorColor = 0x7f040164;
        public static int cursorWidth = 0x7f040165;
        public static int spacing = 0x7f0403de;
        public static int highlightColor = 0x7f040228;
        public static int vpiCirclePageIndicatorStyle = 0x7f0404e2;
        public static int centered = 0x7f0400a0;
        public static int tintColorKey = 0x7f0404a8;
        public static int disabledIconColorKey = 0x7f04018d;
        public static int backgroundColorKey = 0x7f040058;
        public static int strokeWidth = 0x7f0403fe;
        public static int activeTextColor = 0x7f04002f;
        public static int selectedColor = 0x7f0403ad;
        public static int drawableTintColorKey = 0x7f0401a0;
        public static int disabledTextColor = 0x7f04018e;
        public static int textColorKey = 0x7f040485;
        public static int autoPlay = 0x7f04004e;
        public static int hideLineWhenFilled = 0x7f040222;
        public static int showHandles = 0x7f0403be;
        public static int radius = 0x7f04037e;
        public static int lineWidth = 0x7f0402bc;
        public static int itemHeight = 0x7f040251;
        public static int gnbActionButtonBackground = 0x7f040212;
        public static int seekBarRotation = 0x7f0403a8;
        public static int lineColor = 0x7f0402b9;
        public static int stateListSelectedColorKey = 0x7f0403f3;
        public static int loop = 0x7f0402cf;
        public static int primaryButtonColor = 0x7f040368;
        public static int itemCount = 0x7f04024f;
        public static int stateListPressedColorKey = 0x7f0403f2;
        public static int thumbColorKey = 0x7f040497;
        public static int pulseDuration = 0x7f040374;
        public static int strokeWidthKey = 0x7f0403ff;
        public static int disabledTextColorKey = 0x7f04018f;
        public static int flMinChildSpacing = 0x7f0401e7;
        public static int strokeColor = 0x7f0403fd;
        public static int fillColor = 0x7f0401df;
        public static int unselectedColor = 0x7f0404d4;
        public static int gnbActionButtonDrawable = 0x7f040213;
        public static int cs_circle_color = 0x7f040148;
        public static int cs_pointer_halo_border_width = 0x7f04015b;
        public static int cs_maintain_equal_circle = 0x7f040154;
        public static int RegistrationItemLeftIconType = 0x7f040006;
        public static int primaryLoadingIndicatorColor = 0x7f04036d;
        public static int primaryTextColor = 0x7f04036f;
        public static int flFlow = 0x7f0401e5;
        public static int RegistrationItemValueType = 0x7f040007;
        public static int muted = 0x7f04030f;
        public static int cs_start_angle = 0x7f040161;
        public static int flRtl = 0x7f0401ea;
        public static int textFieldPlaceHolderColor = 0x7f04048d;
        public static int cs_pointer_halo_color_ontouch = 0x7f04015d;
        public static int primaryBackgroundColor = 0x7f040366;
        public static int itemSpacing = 0x7f040262;
        public static int pageColor = 0x7f04032f;
        public static int cs_pointer_halo_color = 0x7f04015c;
        public static int gnbActionButtonRightDrawable = 0x7f040214;
        public static int BtnStrokecolor = 0x7f040003;
        public static int iconColorKey = 0x7f040232;
        public static int stateListDefaultColorKey = 0x7f0403f1;
        public static int BtnStrokeWidth = 0x7f040002;
        public static int gnbBackgroundDrawable = 0x7f040215;
        public static int cs_use_custom_radii = 0x7f040162;
        public static int primaryButtonBorderColor = 0x7f040367;
        public static int borderColorKey = 0x7f040076;
        public static int showMenuOption = 0x7f0403bf;
        public static int textFieldFocusedBorderColor = 0x7f04048c;
        public static int showFullscreenOption = 0x7f0403bd;
        public static int secondaryLoadingIndicatorColor = 0x7f0403a3;
        public static int showTitle = 0x7f0403c6;
        public static int textStyle = 0x7f040492;
        public static int BtnPressedBackgroundColor = 0x7f040001;
        public static int primaryDisabledButtonBorderColor = 0x7f04036a;
        public static int pulseStartRadius = 0x7f040378;
        public static int primaryDisabledButtonTextColor = 0x7f04036c;
        public static int primaryThemeColor = 0x7f040370;
        public static int cs_circle_progress_color = 0x7f04014a;
        public static int showCircle = 0x7f0403ba;
        public static int inputStyle = 0x7f040249;
        public static int cs_lock_enabled = 0x7f040153;
        public static int cs_pointer_stroke_width = 0x7f04015f;
        public static int pulseEndRadius = 0x7f040375;
        public static int textCursorDrawableColorKey = 0x7f040487;
        public static int cs_disable_progress_glow = 0x7f040150;
        public static int cs_disable_pointer = 0x7f04014f;
        public static int cropImageStyle = 0x7f040132;
        public static int flRowVerticalGravity = 0x7f0401e9;
        public static int cs_hide_progress_when_empty = 0x7f040152;
        public static int flRowSpacing = 0x7f0401e8;
        public static int BtnBackgroundColor = 0x7f040000;
        public static int cs_circle_x_radius = 0x7f04014d;
        public static int showOriginalControls = 0x7f0403c1;
        public static int FillColor = 0x7f040005;
        public static int textFieldBorderColor = 0x7f040489;
        public static int disabledBackgroundColorKey = 0x7f04018a;
        public static int StrokeColorFilled = 0x7f040008;
        public static int flChildSpacing = 0x7f0401e3;
        public static int showThirds = 0x7f0403c5;
        public static int cs_move_outside_circle = 0x7f040156;
        public static int StrokeWidth = 0x7f040009;
        public static int pinViewStyle = 0x7f040341;
        public static int cs_progress = 0x7f040160;
        public static int cs_max = 0x7f040155;
        public static int primaryButtonTextColor = 0x7f040369;
        public static int disabledBorderColorKey = 0x7f04018b;
        public static int cs_pointer_alpha_ontouch = 0x7f040158;
        public static int cs_end_angle = 0x7f040151;
        public static int textFieldCursorColor = 0x7f04048a;
        public static int itemRadius = 0x7f040259;
        public static int cs_pointer_color = 0x7f04015a;
        public static int cs_circle_style = 0x7f04014c;
        public static int textFieldErrorBorderColor = 0x7f04048b;
        public static int cs_pointer_angle = 0x7f040159;
        public static int itemWidth = 0x7f040269;
        public static int cs_circle_stroke_width = 0x7f04014b;
        public static int flMaxRows = 0x7f0401e6;
        public static int cs_negative_enabled = 0x7f040157;
        public static int cs_circle_fill = 0x7f040149;
        public static int cs_pointer_halo_width = 0x7f04015e;
        public static int disabledDrawableTintColorKey = 0x7f04018c;
        public static int EmptyColor = 0x7f040004;
        public static int cs_circle_y_radius = 0x7f04014e;
        public static int flChildSpacingForLastRow = 0x7f0401e4;
        public static int gnbType = 0x7f040216;
        public static int primaryDisabledButtonColor = 0x7f04036b;
        public static int primarySeparatorColor = 0x7f04036e;
        public static int pulseRippleColor = 0x7f040376;
        public static int pulseRippleType = 0x7f040377;
        public static int pulseStrokeWidth = 0x7f040379;
        public static int secondaryTextColor = 0x7f0403a4;
        public static int viewType = 0x7f0404df;
    }

    public static final class bool {
        private bool() {
        }

        public static int default_widget_status = 0x7f050005;
        public static int default_circle_indicator_centered = 0x7f050003;
        public static int default_circle_indicator_snap = 0x7f050004;
    }
}
