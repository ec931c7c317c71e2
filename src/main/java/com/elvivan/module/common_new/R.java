package com.elvivan.module.common_new;

/** Application-specific resources. */
public final class R {
  public static final class anim {
    private anim() {}

    public static int cs_activity_anim_down_out;

    public static int cs_activity_anim_silent;

    public static int cs_activity_anim_up_in;

    public static int cs_notify_anim_scale_center_in;

    public static int cs_notify_anim_scale_center_out;

    public static int cs_notify_anim_scale_top_in;

    public static int cs_notify_anim_scale_top_out;
  }

  public static final class attr {
    private attr() {}

    public static int anim_duration;

    public static int aspectRatio;

    public static int backColor;

    public static int backWidth;

    public static int bar_drawable;

    public static int bg_color;

    public static int current_progress;

    public static int end_color;

    public static int is_anim_frame;

    public static int is_point_center;

    public static int la_colors;

    public static int la_duration;

    public static int la_k;

    public static int la_play_mode;

    public static int la_positions;

    public static int la_radius;

    public static int la_repeat;

    public static int la_w;

    public static int progress;

    public static int progressColor;

    public static int progressEndColor;

    public static int progressStartColor;

    public static int progressWidth;

    public static int shimmer_auto_start;

    public static int shimmer_base_alpha;

    public static int shimmer_base_color;

    public static int shimmer_clip_to_children;

    public static int shimmer_colored;

    public static int shimmer_direction;

    public static int shimmer_dropoff;

    public static int shimmer_duration;

    public static int shimmer_fixed_height;

    public static int shimmer_fixed_width;

    public static int shimmer_height_ratio;

    public static int shimmer_highlight_alpha;

    public static int shimmer_highlight_color;

    public static int shimmer_intensity;

    public static int shimmer_repeat_count;

    public static int shimmer_repeat_delay;

    public static int shimmer_repeat_mode;

    public static int shimmer_shape;

    public static int shimmer_start_delay;

    public static int shimmer_tilt;

    public static int shimmer_width_ratio;

    public static int spanCount;

    public static int start_color;
  }

  public static final class color {
    private color() {}

    public static int black;

    public static int black_50;

    public static int black_70;

    public static int black_80;

    public static int c_00A8FF;

    public static int c_0579ee_10;

    public static int c_0579ee_50;

    public static int c_060606;

    public static int c_077fed;

    public static int c_07ecfd;

    public static int c_0D141B;

    public static int c_14bfda_10;

    public static int c_181818;

    public static int c_191a1f;

    public static int c_1B1C21;

    public static int c_1D4788;

    public static int c_1F2024;

    public static int c_1d4788;

    public static int c_1fe9ca_50;

    public static int c_202134;

    public static int c_222222;

    public static int c_222222_alpha30;

    public static int c_232429;

    public static int c_24252d;

    public static int c_24caff;

    public static int c_2e2e2e;

    public static int c_333333;

    public static int c_35A1FF;

    public static int c_3799FF;

    public static int c_3dbcfd;

    public static int c_588df2;

    public static int c_6293ce;

    public static int c_666666;

    public static int c_66FF5075;

    public static int c_754d26;

    public static int c_888888;

    public static int c_979797;

    public static int c_999999;

    public static int c_9a9a9f;

    public static int c_CFCFCFDD;

    public static int c_FF5075;

    public static int c_FFC894;

    public static int c_FFEABA;

    public static int c_a0704a;

    public static int c_aaaaaa;

    public static int c_bbbbbb;

    public static int c_blue;

    public static int c_cccccc;

    public static int c_dddce1;

    public static int c_df3b3c;

    public static int c_e3c9a0;

    public static int c_e7e7e7;

    public static int c_e91f37;

    public static int c_ea374d;

    public static int c_ea3859;

    public static int c_ea39a0;

    public static int c_eccec3;

    public static int c_ecf7ff;

    public static int c_eeeeee;

    public static int c_f0f0f0;

    public static int c_f3f3f3;

    public static int c_f5f6fa;

    public static int c_f6b800;

    public static int c_f6f6f6;

    public static int c_f84c57;

    public static int c_fe3665;

    public static int c_fecca9;

    public static int c_feff00;

    public static int c_ff453a;

    public static int c_ff485e;

    public static int c_ff50b9;

    public static int c_ff5151;

    public static int c_ff5f5f;

    public static int transparent;

    public static int white;

    public static int white_50;

    public static int white_60;

    public static int white_80;
  }

  public static final class drawable {
    private drawable() {}

    public static int cs_ic_message_dialog_bg;

    public static int cs_ic_start_on_trial_bg;

    public static int cs_layer_download_call_show_app_progress_bar;

    public static int cs_layer_gradient_oval_stroke;

    public static int cs_ps_image_placeholder;

    public static int cs_radius_download_call_show_app_progress;

    public static int cs_web_view_waiting_progress_bar;
  }

  public static final class id {
    private id() {}

    public static int agreement_content;

    public static int auto;

    public static int bottom_to_top;

    public static int content;

    public static int copy_text;

    public static int email_text;

    public static int float_image;

    public static int group_start_update;

    public static int left_to_right;

    public static int linear;

    public static int manual;

    public static int message;

    public static int radial;

    public static int remove_float_image;

    public static int restart;

    public static int reverse;

    public static int right_to_left;

    public static int start_login;

    public static int start_update;

    public static int start_update_text;

    public static int thumb_image;

    public static int top_to_bottom;

    public static int update_content;

    public static int update_image;

    public static int update_progress;

    public static int update_version_name;

    public static int video_player;

    public static int view_bg;

    public static int web_view;

    public static int xpopup_cancel;

    public static int xpopup_close;

    public static int xpopup_submit;

    public static int xpopup_title;
  }

  public static final class layout {
    private layout() {}

    public static int cs_activity_webview;

    public static int cs_base_video_view;

    public static int cs_layout_float_image_view;

    public static int cs_popup_app_update;

    public static int cs_xpopup_common_message;

    public static int cs_xpopup_contact_us;

    public static int cs_xpopup_login_user_agreement;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int cs_ic_app_update;

    public static int cs_ic_close_white;

    public static int cs_ic_contact_service;

    public static int cs_ic_gray_agreement_checked;

    public static int cs_ic_gray_agreement_normal;

    public static int cs_ic_gray_right;

    public static int cs_ic_normal_question;

    public static int cs_ic_start_update;

    public static int cs_ic_video_template_clip_del;

    public static int cs_ic_white_right;
  }

  public static final class raw {
    private raw() {}

    public static int cs_change_waiting;

    public static int keep;
  }

  public static final class string {
    private string() {}

    public static int and;

    public static int data_exception;

    public static int login_agreement_tips;

    public static int privacy_policy;

    public static int retrieve;

    public static int user_agreement;
  }

  public static final class style {
    private style() {}

    public static int SchemeProcessActivityTheme;

    public static int TransTheme;

    public static int XUpdate_ProgressBar_ColorPrimary;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] ExportProgressBar={
      0, 0, 0, 0,
      0, 0, 0
    };

    public static int ExportProgressBar_backColor=0;

    public static int ExportProgressBar_backWidth=1;

    public static int ExportProgressBar_progress=2;

    public static int ExportProgressBar_progressColor=3;

    public static int ExportProgressBar_progressEndColor=4;

    public static int ExportProgressBar_progressStartColor=5;

    public static int ExportProgressBar_progressWidth=6;

    public static int[] LightingAnimationView={
      0, 0, 0, 0,
      0, 0, 0, 0
    };

    public static int LightingAnimationView_la_colors=0;

    public static int LightingAnimationView_la_duration=1;

    public static int LightingAnimationView_la_k=2;

    public static int LightingAnimationView_la_play_mode=3;

    public static int LightingAnimationView_la_positions=4;

    public static int LightingAnimationView_la_radius=5;

    public static int LightingAnimationView_la_repeat=6;

    public static int LightingAnimationView_la_w=7;

    public static int[] ShimmerFrameLayout={
      0, 0, 0, 0,
      0, 0, 0, 0,
      0, 0, 0, 0,
      0, 0, 0, 0,
      0, 0, 0, 0,
      0
    };

    public static int ShimmerFrameLayout_shimmer_auto_start=0;

    public static int ShimmerFrameLayout_shimmer_base_alpha=1;

    public static int ShimmerFrameLayout_shimmer_base_color=2;

    public static int ShimmerFrameLayout_shimmer_clip_to_children=3;

    public static int ShimmerFrameLayout_shimmer_colored=4;

    public static int ShimmerFrameLayout_shimmer_direction=5;

    public static int ShimmerFrameLayout_shimmer_dropoff=6;

    public static int ShimmerFrameLayout_shimmer_duration=7;

    public static int ShimmerFrameLayout_shimmer_fixed_height=8;

    public static int ShimmerFrameLayout_shimmer_fixed_width=9;

    public static int ShimmerFrameLayout_shimmer_height_ratio=10;

    public static int ShimmerFrameLayout_shimmer_highlight_alpha=11;

    public static int ShimmerFrameLayout_shimmer_highlight_color=12;

    public static int ShimmerFrameLayout_shimmer_intensity=13;

    public static int ShimmerFrameLayout_shimmer_repeat_count=14;

    public static int ShimmerFrameLayout_shimmer_repeat_delay=15;

    public static int ShimmerFrameLayout_shimmer_repeat_mode=16;

    public static int ShimmerFrameLayout_shimmer_shape=17;

    public static int ShimmerFrameLayout_shimmer_start_delay=18;

    public static int ShimmerFrameLayout_shimmer_tilt=19;

    public static int ShimmerFrameLayout_shimmer_width_ratio=20;

    public static int[] SpannedGridLayoutManager={
      android.R.attr.orientation, 0, 0
    };

    public static int SpannedGridLayoutManager_android_orientation=0;

    public static int SpannedGridLayoutManager_aspectRatio=1;

    public static int SpannedGridLayoutManager_spanCount=2;

    public static int[] StripeProgressBar={
      0, 0, 0, 0,
      0, 0, 0, 0
    };

    public static int StripeProgressBar_anim_duration=0;

    public static int StripeProgressBar_bar_drawable=1;

    public static int StripeProgressBar_bg_color=2;

    public static int StripeProgressBar_current_progress=3;

    public static int StripeProgressBar_end_color=4;

    public static int StripeProgressBar_is_anim_frame=5;

    public static int StripeProgressBar_is_point_center=6;

    public static int StripeProgressBar_start_color=7;
  }

  public static final class xml {
    private xml() {}

    public static int myfile_paths;
  }
}
