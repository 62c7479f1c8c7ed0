package com.selritra.platform.android;

// Generated resource-ID table: styleable attribute indices with their attribute arrays, and xml resource IDs.
public final class R {
public static final class styleable {

        public static int BoxedPinEntryView_android_itemBackground;
        public static int BoxedPinEntryView_android_cursorVisible = 1;
        public static int BoxedPinEntryView_cursorColor = 2;
        public static int BoxedPinEntryView_cursorWidth = 3;
        public static int BoxedPinEntryView_hideLineWhenFilled = 4;
        public static int BoxedPinEntryView_itemCount = 5;
        public static int BoxedPinEntryView_itemHeight = 6;
        public static int BoxedPinEntryView_itemRadius = 7;
        public static int BoxedPinEntryView_itemSpacing = 8;
        public static int BoxedPinEntryView_itemWidth = 9;
        public static int BoxedPinEntryView_lineColor = 10;
        public static int BoxedPinEntryView_lineWidth = 11;
        public static int BoxedPinEntryView_viewType = 12;
        public static int[] BoxedPinEntryView = {
                16843056, 16843090, 2130968932,
                2130968933, 2130969122, 2130969167,
                2130969169, 2130969177, 2130969186,
                2130969193, 2130969273, 2130969276,
                2130969823
        };
        public static int ButtonStyle_BtnBackgroundColor;
        public static int ButtonStyle_BtnPressedBackgroundColor = 1;
        public static int ButtonStyle_BtnStrokeWidth = 2;
        public static int ButtonStyle_BtnStrokecolor = 3;
        public static int[] ButtonStyle = {
                2130968576, 2130968577, 2130968578,
                2130968579
        };
        public static int CirclePageIndicator_android_orientation;
        public static int CirclePageIndicator_android_background = 1;
        public static int CirclePageIndicator_centered = 2;
        public static int CirclePageIndicator_fillColor = 3;
        public static int CirclePageIndicator_pageColor = 4;
        public static int CirclePageIndicator_radius = 5;
        public static int CirclePageIndicator_snap = 6;
        public static int CirclePageIndicator_spacing = 7;
        public static int CirclePageIndicator_strokeColor = 8;
        public static int CirclePageIndicator_strokeWidth = 9;
        public static int CirclePageIndicator_vpiCirclePageIndicatorStyle = 10;
        public static int[] CirclePageIndicator = {
                16842948, 16842964, 2130968736,
                2130969055, 2130969391, 2130969470,
                2130969565, 2130969566, 2130969597,
                2130969598, 2130969826
        };
        public static int CircularSeekBar_cs_circle_color;
        public static int CircularSeekBar_cs_circle_fill = 1;
        public static int CircularSeekBar_cs_circle_progress_color = 2;
        public static int CircularSeekBar_cs_circle_stroke_width = 3;
        public static int CircularSeekBar_cs_circle_style = 4;
        public static int CircularSeekBar_cs_circle_x_radius = 5;
        public static int CircularSeekBar_cs_circle_y_radius = 6;
        public static int CircularSeekBar_cs_disable_pointer = 7;
        public static int CircularSeekBar_cs_disable_progress_glow = 8;
        public static int CircularSeekBar_cs_end_angle = 9;
        public static int CircularSeekBar_cs_hide_progress_when_empty = 10;
        public static int CircularSeekBar_cs_lock_enabled = 11;
        public static int CircularSeekBar_cs_maintain_equal_circle = 12;
        public static int CircularSeekBar_cs_max = 13;
        public static int CircularSeekBar_cs_move_outside_circle = 14;
        public static int CircularSeekBar_cs_negative_enabled = 15;
        public static int CircularSeekBar_cs_pointer_alpha_ontouch = 16;
        public static int CircularSeekBar_cs_pointer_angle = 17;
        public static int CircularSeekBar_cs_pointer_color = 18;
        public static int CircularSeekBar_cs_pointer_halo_border_width = 19;
        public static int CircularSeekBar_cs_pointer_halo_color = 20;
        public static int CircularSeekBar_cs_pointer_halo_color_ontouch = 21;
        public static int CircularSeekBar_cs_pointer_halo_width = 22;
        public static int CircularSeekBar_cs_pointer_stroke_width = 23;
        public static int CircularSeekBar_cs_progress = 24;
        public static int CircularSeekBar_cs_start_angle = 25;
        public static int CircularSeekBar_cs_use_custom_radii = 26;
        public static int[] CircularSeekBar = {
                2130968904, 2130968905, 2130968906,
                2130968907, 2130968908, 2130968909,
                2130968910, 2130968911, 2130968912,
                2130968913, 2130968914, 2130968915,
                2130968916, 2130968917, 2130968918,
                2130968919, 2130968920, 2130968921,
                2130968922, 2130968923, 2130968924,
                2130968925, 2130968926, 2130968927,
                2130968928, 2130968929, 2130968930
        };
        public static int CropImageView_cornerShape;
        public static int CropImageView_cropAspectRatioX = 1;
        public static int CropImageView_cropAspectRatioY = 2;
        public static int CropImageView_cropAutoZoomEnabled = 3;
        public static int CropImageView_cropBackgroundColor = 4;
        public static int CropImageView_cropBorderCornerColor = 5;
        public static int CropImageView_cropBorderCornerLength = 6;
        public static int CropImageView_cropBorderCornerOffset = 7;
        public static int CropImageView_cropBorderCornerThickness = 8;
        public static int CropImageView_cropBorderLineColor = 9;
        public static int CropImageView_cropBorderLineThickness = 10;
        public static int CropImageView_cropCenterMoveEnabled = 11;
        public static int CropImageView_cropCornerCircleFillColor = 12;
        public static int CropImageView_cropCornerRadius = 13;
        public static int CropImageView_cropFixAspectRatio = 14;
        public static int CropImageView_cropFlipHorizontally = 15;
        public static int CropImageView_cropFlipVertically = 16;
        public static int CropImageView_cropGuidelines = 17;
        public static int CropImageView_cropGuidelinesColor = 18;
        public static int CropImageView_cropGuidelinesThickness = 19;
        public static int CropImageView_cropInitialCropWindowPaddingRatio = 20;
        public static int CropImageView_cropMaxCropResultHeightPX = 21;
        public static int CropImageView_cropMaxCropResultWidthPX = 22;
        public static int CropImageView_cropMaxZoom = 23;
        public static int CropImageView_cropMinCropResultHeightPX = 24;
        public static int CropImageView_cropMinCropResultWidthPX = 25;
        public static int CropImageView_cropMinCropWindowHeight = 26;
        public static int CropImageView_cropMinCropWindowWidth = 27;
        public static int CropImageView_cropMultiTouchEnabled = 28;
        public static int CropImageView_cropSaveBitmapToInstanceState = 29;
        public static int CropImageView_cropScaleType = 30;
        public static int CropImageView_cropShape = 31;
        public static int CropImageView_cropShowCropOverlay = 32;
        public static int CropImageView_cropShowLabel = 33;
        public static int CropImageView_cropShowProgressBar = 34;
        public static int CropImageView_cropSnapRadius = 35;
        public static int CropImageView_cropTouchRadius = 36;
        public static int CropImageView_cropperLabelText = 37;
        public static int CropImageView_cropperLabelTextColor = 38;
        public static int CropImageView_cropperLabelTextSize = 39;
        public static int CropImageView_highlightColor = 40;
        public static int CropImageView_showCircle = 41;
        public static int CropImageView_showHandles = 42;
        public static int CropImageView_showThirds = 43;
        public static int[] CropImageView = {
                2130968851, 2130968863, 2130968864,
                2130968865, 2130968866, 2130968867,
                2130968868, 2130968869, 2130968870,
                2130968871, 2130968872, 2130968873,
                2130968874, 2130968875, 2130968876,
                2130968877, 2130968878, 2130968879,
                2130968880, 2130968881, 2130968883,
                2130968884, 2130968885, 2130968886,
                2130968887, 2130968888, 2130968889,
                2130968890, 2130968891, 2130968892,
                2130968893, 2130968894, 2130968895,
                2130968896, 2130968897, 2130968898,
                2130968899, 2130968900, 2130968901,
                2130968902, 2130969128, 2130969530,
                2130969534, 2130969541
        };
        public static int CustomAutoCompleteTextView_iconColorKey;
        public static int CustomAutoCompleteTextView_textCursorDrawableColorKey = 1;
        public static int CustomAutoCompleteTextView_textStyle = 2;
        public static int[] CustomAutoCompleteTextView = {
                2130969138, 2130969735, 2130969746
        };
        public static int CustomCheckBox_backgroundColorKey;
        public static int CustomCheckBox_disabledBorderColorKey = 1;
        public static int CustomCheckBox_disabledTextColorKey = 2;
        public static int CustomCheckBox_strokeWidthKey = 3;
        public static int CustomCheckBox_textColorKey = 4;
        public static int[] CustomCheckBox = {
                2130968664, 2130968971, 2130968975,
                2130969599, 2130969733
        };
        public static int CustomImageView_disabledDrawableTintColorKey;
        public static int CustomImageView_drawableTintColorKey = 1;
        public static int[] CustomImageView = {
                2130968972, 2130968992
        };
        public static int CustomInputView_android_tag;
        public static int CustomInputView_inputStyle = 1;
        public static int[] CustomInputView = {
                16842961, 2130969161
        };
        public static int CustomLinearLayout_backgroundColorKey;
        public static int CustomLinearLayout_borderColorKey = 1;
        public static int CustomLinearLayout_strokeWidthKey = 2;
        public static int[] CustomLinearLayout = {
                2130968664, 2130968694, 2130969599
        };
        public static int CustomRadioButton_backgroundColorKey;
        public static int CustomRadioButton_borderColorKey = 1;
        public static int CustomRadioButton_disabledBackgroundColorKey = 2;
        public static int CustomRadioButton_disabledBorderColorKey = 3;
        public static int CustomRadioButton_disabledIconColorKey = 4;
        public static int CustomRadioButton_disabledTextColorKey = 5;
        public static int CustomRadioButton_iconColorKey = 6;
        public static int CustomRadioButton_strokeWidthKey = 7;
        public static int CustomRadioButton_textColorKey = 8;
        public static int CustomRadioButton_textStyle = 9;
        public static int[] CustomRadioButton = {
                2130968664, 2130968694, 2130968970,
                2130968971, 2130968973, 2130968975,
                2130969138, 2130969599, 2130969733,
                2130969746
        };
        public static int CustomRelativeLayout_borderColorKey;
        public static int CustomRelativeLayout_disabledBorderColorKey = 1;
        public static int CustomRelativeLayout_strokeWidthKey = 2;
        public static int[] CustomRelativeLayout = {
                2130968694, 2130968971, 2130969599
        };
        public static int CustomSeekBar_thumbColorKey;
        public static int[] CustomSeekBar = {
                2130969751
        };
        public static int CustomTabLayout_backgroundColorKey;
        public static int[] CustomTabLayout = {
                2130968664
        };
        public static int CustomTextInputEditText_textCursorDrawableColorKey;
        public static int CustomTextInputEditText_textStyle = 1;
        public static int[] CustomTextInputEditText = {
                2130969735, 2130969746
        };
        public static int CustomView_borderColorKey;
        public static int[] CustomView = {
                2130968694
        };
        public static int DiagonalView_EmptyColor;
        public static int DiagonalView_FillColor = 1;
        public static int[] DiagonalView = {
                2130968580, 2130968581
        };
        public static int FlowLayout_android_gravity;
        public static int FlowLayout_flChildSpacing = 1;
        public static int FlowLayout_flChildSpacingForLastRow = 2;
        public static int FlowLayout_flFlow = 3;
        public static int FlowLayout_flMaxRows = 4;
        public static int FlowLayout_flMinChildSpacing = 5;
        public static int FlowLayout_flRowSpacing = 6;
        public static int FlowLayout_flRowVerticalGravity = 7;
        public static int FlowLayout_flRtl = 8;
        public static int FlowLayout_itemSpacing = 9;
        public static int FlowLayout_lineSpacing = 10;
        public static int[] FlowLayout = {
                16842927, 2130969059, 2130969060,
                2130969061, 2130969062, 2130969063,
                2130969064, 2130969065, 2130969066,
                2130969186, 2130969275
        };
        public static int LatoButton_backgroundColorKey;
        public static int LatoButton_borderColorKey = 1;
        public static int LatoButton_disabledBackgroundColorKey = 2;
        public static int LatoButton_disabledBorderColorKey = 3;
        public static int LatoButton_disabledTextColorKey = 4;
        public static int LatoButton_strokeWidthKey = 5;
        public static int LatoButton_textColorKey = 6;
        public static int LatoButton_textStyle = 7;
        public static int[] LatoButton = {
                2130968664, 2130968694, 2130968970,
                2130968971, 2130968975, 2130969599,
                2130969733, 2130969746
        };
        public static int LatoCheckedTextView_textStyle;
        public static int[] LatoCheckedTextView = {
                2130969746
        };
        public static int LatoEditText_backgroundColorKey;
        public static int LatoEditText_borderColorKey = 1;
        public static int LatoEditText_iconColorKey = 2;
        public static int LatoEditText_strokeWidthKey = 3;
        public static int LatoEditText_textCursorDrawableColorKey = 4;
        public static int LatoEditText_textStyle = 5;
        public static int[] LatoEditText = {
                2130968664, 2130968694, 2130969138,
                2130969599, 2130969735, 2130969746
        };
        public static int LatoTextView_borderColorKey;
        public static int LatoTextView_drawableTintColorKey = 1;
        public static int LatoTextView_stateListDefaultColorKey = 2;
        public static int LatoTextView_stateListPressedColorKey = 3;
        public static int LatoTextView_stateListSelectedColorKey = 4;
        public static int LatoTextView_strokeWidthKey = 5;
        public static int LatoTextView_textColorKey = 6;
        public static int LatoTextView_textStyle = 7;
        public static int[] LatoTextView = {
                2130968694, 2130968992, 2130969585,
                2130969586, 2130969587, 2130969599,
                2130969733, 2130969746
        };
        public static int NavigationBar_gnbActionButtonBackground;
        public static int NavigationBar_gnbActionButtonDrawable = 1;
        public static int NavigationBar_gnbActionButtonRightDrawable = 2;
        public static int NavigationBar_gnbBackgroundDrawable = 3;
        public static int NavigationBar_gnbType = 4;
        public static int[] NavigationBar = {
                2130969106, 2130969107, 2130969108,
                2130969109, 2130969110
        };
        public static int PinViewTheme_pinViewStyle;
        public static int[] PinViewTheme = {
                2130969409
        };
        public static int RegistrationItem_RegistrationItemValueType;
        public static int[] RegistrationItem = {
                2130968583
        };
        public static int RegistrationItemLeftIcon_RegistrationItemLeftIconType;
        public static int[] RegistrationItemLeftIcon = {
                2130968582
        };
        public static int RewardProgressBarView_StrokeColorFilled;
        public static int RewardProgressBarView_StrokeWidth = 1;
        public static int[] RewardProgressBarView = {
                2130968584, 2130968585
        };
        public static int RipplePulseLayout_pulseDuration;
        public static int RipplePulseLayout_pulseEndRadius = 1;
        public static int RipplePulseLayout_pulseRippleColor = 2;
        public static int RipplePulseLayout_pulseRippleType = 3;
        public static int RipplePulseLayout_pulseStartRadius = 4;
        public static int RipplePulseLayout_pulseStrokeWidth = 5;
        public static int[] RipplePulseLayout = {
                2130969460, 2130969461, 2130969462,
                2130969463, 2130969464, 2130969465
        };
        public static int ThemedProgressBar_tintColorKey;
        public static int[] ThemedProgressBar = {
                2130969768
        };
        public static int VerticalSeekBar_seekBarRotation;
        public static int[] VerticalSeekBar = {
                2130969512
        };
        public static int VimeoPlayerView_autoPlay;
        public static int VimeoPlayerView_loop = 1;
        public static int VimeoPlayerView_muted = 2;
        public static int VimeoPlayerView_showFullscreenOption = 3;
        public static int VimeoPlayerView_showMenuOption = 4;
        public static int VimeoPlayerView_showOriginalControls = 5;
        public static int VimeoPlayerView_showTitle = 6;
        public static int VimeoPlayerView_topicColor = 7;
        public static int[] VimeoPlayerView = {
                2130968654, 2130969295, 2130969359,
                2130969533, 2130969535, 2130969537,
                2130969542, 2130969788
        };

        private styleable() {}
    }
    public static final class xml {
        public static int activity_daily_report_event_scene=2132017152;
        public static int filepaths=2132017153;
        public static int global_tracker=2132017154;
        public static int provider_paths=2132017157;
        public static int rx_widget_info=2132017158;

        private xml() {}
    }
}
