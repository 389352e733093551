package com.ellalix.license;

public final class R {
    public static final class attr {
        public static final int auto_play=0x7f010002;
        public static final int images=0x7f010001;
        public static final int sleep_time=0x7f010000;
    }
    public static final class array {
        public static final int animationImages=0x7f040000;
    }
    public static final class color {
        public static final int black=0x7f050002;
        public static final int blue=0x7f050000;
        public static final int gray=0x7f050003;
        public static final int green=0x7f050005;
        public static final int orange=0x7f050006;
        public static final int red=0x7f050004;
        public static final int white=0x7f050001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int a_checked=0x7f020001;
        public static final int a_selector=0x7f020002;
        public static final int b=0x7f020003;
        public static final int b_checked=0x7f020004;
        public static final int b_selector=0x7f020005;
        public static final int back_pointer=0x7f020006;
        public static final int bg=0x7f020007;
        public static final int bg_btn_topic_tab=0x7f020008;
        public static final int bg_round_corner_panel=0x7f020009;
        public static final int btn_close=0x7f02000a;
        public static final int c=0x7f02000b;
        public static final int c_checked=0x7f02000c;
        public static final int c_selector=0x7f02000d;
        public static final int clock=0x7f02000e;
        public static final int d=0x7f02000f;
        public static final int d_checked=0x7f020010;
        public static final int d_selector=0x7f020011;
        public static final int delete=0x7f020012;
        public static final int exercise_option_f=0x7f020013;
        public static final int exercise_option_t=0x7f020014;
        public static final int fight=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int icon1=0x7f020017;
        public static final int icon2=0x7f020018;
        public static final int icon3=0x7f020019;
        public static final int icon4=0x7f02001a;
        public static final int icon5=0x7f02001b;
        public static final int icon_close=0x7f02001c;
        public static final int icon_detail=0x7f02001d;
        public static final int icon_down_tips_default=0x7f02001e;
        public static final int icon_me=0x7f02001f;
        public static final int icon_mode_normal1=0x7f020020;
        public static final int icon_panel=0x7f020021;
        public static final int icon_practise1=0x7f020022;
        public static final int icon_search=0x7f020023;
        public static final int icon_sign1=0x7f020024;
        public static final int icon_skill1=0x7f020025;
        public static final int kemu1=0x7f020026;
        public static final int kemu4=0x7f020027;
        public static final int killer=0x7f020028;
        public static final int killer2=0x7f020029;
        public static final int line=0x7f02002a;
        public static final int link=0x7f02002b;
        public static final int logo1=0x7f02002c;
        public static final int logo2=0x7f02002d;
        public static final int logo3=0x7f02002e;
        public static final int logo4=0x7f02002f;
        public static final int me=0x7f020030;
        public static final int micon=0x7f020031;
        public static final int pass=0x7f020032;
        public static final int score100=0x7f020033;
        public static final int start_play=0x7f020034;
        public static final int template_7_bg=0x7f020035;
        public static final int top_bg=0x7f020036;
        public static final int update_checkbtn_bg_s=0x7f020037;
        public static final int user_center_best_fail=0x7f020038;
        public static final int word_selecter=0x7f020039;
        public static final int yuan=0x7f02003a;
    }
    public static final class id {
        public static final int ImageView02=0x7f0a000c;
        public static final int LinearLayout=0x7f0a0032;
        public static final int LinearLayout01=0x7f0a0046;
        public static final int TextView01=0x7f0a0047;
        public static final int action_settings=0x7f0a004a;
        public static final int button=0x7f0a0049;
        public static final int button1=0x7f0a001d;
        public static final int button2=0x7f0a001e;
        public static final int button3=0x7f0a0020;
        public static final int button4=0x7f0a0021;
        public static final int delete_layout=0x7f0a002e;
        public static final int detail_layout=0x7f0a000a;
        public static final int gridView=0x7f0a0019;
        public static final int imageView1=0x7f0a0022;
        public static final int imageView2=0x7f0a0014;
        public static final int imageView3=0x7f0a0048;
        public static final int item1=0x7f0a0034;
        public static final int item2=0x7f0a0037;
        public static final int item3=0x7f0a003c;
        public static final int item4=0x7f0a003f;
        public static final int ivPicture=0x7f0a002b;
        public static final int iv_back=0x7f0a000f;
        public static final int iv_backdown=0x7f0a0012;
        public static final int iv_delete=0x7f0a0030;
        public static final int iv_detail=0x7f0a000e;
        public static final int iv_item1=0x7f0a0035;
        public static final int iv_item2=0x7f0a0038;
        public static final int iv_item3=0x7f0a003d;
        public static final int iv_item4=0x7f0a0040;
        public static final int iv_panel=0x7f0a0005;
        public static final int iv_submit=0x7f0a0009;
        public static final int iv_ticon=0x7f0a0033;
        public static final int kemu1=0x7f0a0024;
        public static final int kemu4=0x7f0a0025;
        public static final int layout1=0x7f0a001c;
        public static final int layout2=0x7f0a001f;
        public static final int linearLayout=0x7f0a0002;
        public static final int linearLayout1=0x7f0a0013;
        public static final int linearLayout2=0x7f0a0043;
        public static final int linearLayout3=0x7f0a0045;
        public static final int me=0x7f0a0026;
        public static final int panel_layout=0x7f0a0011;
        public static final int powerImageView1=0x7f0a0001;
        public static final int radioGroup=0x7f0a001a;
        public static final int relativeLayout1=0x7f0a001b;
        public static final int relative_answer=0x7f0a003a;
        public static final int show_layout=0x7f0a0003;
        public static final int submit_layout=0x7f0a0006;
        public static final int textView1=0x7f0a0023;
        public static final int textView2=0x7f0a002d;
        public static final int textView3=0x7f0a0044;
        public static final int time_layout=0x7f0a0007;
        public static final int title=0x7f0a0042;
        public static final int tv=0x7f0a0000;
        public static final int tvComment=0x7f0a002c;
        public static final int tvFalse=0x7f0a0017;
        public static final int tvFalseCount=0x7f0a0018;
        public static final int tvScore=0x7f0a0029;
        public static final int tvTimeUse=0x7f0a002a;
        public static final int tvTrue=0x7f0a0015;
        public static final int tvTrueCount=0x7f0a0016;
        public static final int tv_answer=0x7f0a003b;
        public static final int tv_current=0x7f0a0004;
        public static final int tv_delete=0x7f0a002f;
        public static final int tv_detail=0x7f0a000d;
        public static final int tv_item1=0x7f0a0036;
        public static final int tv_item2=0x7f0a0039;
        public static final int tv_item3=0x7f0a003e;
        public static final int tv_item4=0x7f0a0041;
        public static final int tv_submit=0x7f0a0008;
        public static final int tv_time=0x7f0a000b;
        public static final int tv_title=0x7f0a0031;
        public static final int tvdefen=0x7f0a0027;
        public static final int tvyongshi=0x7f0a0028;
        public static final int viewPager=0x7f0a0010;
    }
    public static final class layout {
        public static final int activity_animation=0x7f030000;
        public static final int activity_exam=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_order=0x7f030003;
        public static final int activity_random=0x7f030004;
        public static final int activity_score=0x7f030005;
        public static final int activity_welcome=0x7f030006;
        public static final int activity_wrong=0x7f030007;
        public static final int fragment_judge=0x7f030008;
        public static final int fragment_order=0x7f030009;
        public static final int item_dialog=0x7f03000a;
        public static final int item_gridview_type0=0x7f03000b;
        public static final int item_gridview_type1=0x7f03000c;
        public static final int item_gridview_type2=0x7f03000d;
    }
    public static final class menu {
        public static final int animation=0x7f090000;
        public static final int exam=0x7f090001;
        public static final int main=0x7f090002;
        public static final int order=0x7f090003;
        public static final int random=0x7f090004;
        public static final int score=0x7f090005;
        public static final int welcome=0x7f090006;
        public static final int wrong=0x7f090007;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_blank_fragment=0x7f070004;
        public static final int hello_world=0x7f070002;
        public static final int title_activity_animation=0x7f070007;
        public static final int title_activity_exam=0x7f070005;
        public static final int title_activity_order=0x7f070003;
        public static final int title_activity_random=0x7f070008;
        public static final int title_activity_score=0x7f07000b;
        public static final int title_activity_smain=0x7f07000a;
        public static final int title_activity_welcome=0x7f070006;
        public static final int title_activity_wrong=0x7f070009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class styleable {
        /** Attributes that can bet set on a PowerImageView 
    */
        public static final int[] PowerImageView = {
            0x7f010002
        };
        /**
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #PowerImageView_auto_play com.ellalix.license:auto_play}</code></td><td></td></tr>
          </table>
          @see #PowerImageView_auto_play
        */
        public static final int PowerImageView_auto_play = 0;
        /** Attributes that can be set on an animation 
    */
        public static final int[] animation = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #animation_images com.ellalix.license:images}</code></td><td></td></tr>
          <tr><td><code>{@link #animation_sleep_time com.ellalix.license:sleep_time}</code></td><td></td></tr>
          </table>
          @see #animation_images
          @see #animation_sleep_time
        */
        public static final int animation_images = 1;
        public static final int animation_sleep_time = 0;
    };
}
