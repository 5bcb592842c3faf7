package cn.mividor.extension.common;

public final class R {
    public static final class color {
        public static final int adapter_black_de=0x7f070000;
        public static final int adapter_card_shadow=0x7f070004;
        public static final int adapter_red=0x7f070001;
        public static final int adapter_transparent=0x7f070005;
        public static final int adapter_white=0x7f070003;
        public static final int online_server_backgroud=0x7f070002;
    }
    public static final class dimen {
        public static final int action_button_height=0x7f080000;
        public static final int action_button_min_width=0x7f080002;
        public static final int action_button_padding_horizontal=0x7f080003;
        public static final int action_button_text_size=0x7f080001;
    }
    public static final class drawable {
        public static final int adapter_dialog_bg=0x7f020000;
        public static final int adapter_dialog_wait_window=0x7f020001;
        public static final int adapter_logo=0x7f020002;
        public static final int adapter_sdk_loading=0x7f020003;
        public static final int dialog_basebackground=0x7f020004;
        public static final int dialog_window=0x7f020005;
        public static final int flying_pig_web_progress_drawable=0x7f020006;
        public static final int ic_launcher=0x7f020020;
        public static final int material_button=0x7f020021;
        public static final int material_button_normal=0x7f020022;
        public static final int material_button_pressed=0x7f020023;
        public static final int shape_progressbar_bg=0x7f020024;
        public static final int shape_progressbar_mini=0x7f020025;
        public static final int share_cancel=0x7f020026;
        public static final int web_close=0x7f020027;
        public static final int web_left=0x7f020028;
        public static final int web_left_invisiable=0x7f020029;
        public static final int web_refresh=0x7f02002a;
        public static final int web_right=0x7f02002b;
        public static final int web_right_invisiable=0x7f02002c;
        public static final int wechat=0x7f02002d;
        public static final int wechat_people=0x7f02002e;
        public static final int weibo=0x7f02002f;
    }
    public static final class id {
        public static final int btn_back=0x7f0d0071;
        public static final int btn_close=0x7f0d0074;
        public static final int btn_install_apk=0x7f0d0077;
        public static final int btn_n=0x7f0d0037;
        public static final int btn_next=0x7f0d0072;
        public static final int btn_p=0x7f0d0038;
        public static final int btn_refresh=0x7f0d0073;
        public static final int buttonLayout=0x7f0d0036;
        public static final int contentView=0x7f0d002f;
        public static final int gv_content_root=0x7f0d0031;
        public static final int img_gysplash=0x7f0d0075;
        public static final int material_background=0x7f0d002e;
        public static final int message=0x7f0d0034;
        public static final int message_content_root=0x7f0d0032;
        public static final int message_content_view=0x7f0d0033;
        public static final int pb_updategamepb=0x7f0d0076;
        public static final int pb_web_progress=0x7f0d006f;
        public static final int rl_adapter_cancel=0x7f0d002b;
        public static final int rl_adapter_wechat=0x7f0d0029;
        public static final int rl_adapter_wechattimeline=0x7f0d0028;
        public static final int rl_adapter_weibo=0x7f0d002a;
        public static final int rl_loging=0x7f0d002c;
        public static final int rl_wait_content=0x7f0d002d;
        public static final int title=0x7f0d0030;
        public static final int tv_message=0x7f0d0035;
        public static final int tv_updategame_progress=0x7f0d0078;
        public static final int wv_content=0x7f0d0070;
    }
    public static final class layout {
        public static final int adapter_dialog_loading=0x7f030001;
        public static final int adapter_sharedialog_layout=0x7f030002;
        public static final int adapter_widget_loading=0x7f030003;
        public static final int dialog_material_dialog=0x7f030004;
        public static final int gy_activity_web_content=0x7f030012;
        public static final int layout_splash=0x7f030013;
        public static final int layout_update_game=0x7f030014;
    }
    public static final class string {
        public static final int btn_cancel=0x7f090001;
        public static final int dialog_sharetitle=0x7f090002;
        public static final int error_replace_explanation=0x7f090000;
    }
    public static final class style {
        public static final int ActionButton=0x7f0a0003;
        public static final int AppBaseTheme=0x7f0a0004;
        public static final int AppTheme=0x7f0a0005;
        public static final int StyleProgressBarMini=0x7f0a0002;
        public static final int adapter_dialog_white=0x7f0a0001;
        public static final int adapter_draw_dialog=0x7f0a0000;
        public static final int gydialog=0x7f0a0006;
        public static final int gyupdatedialog=0x7f0a0007;
    }
}
