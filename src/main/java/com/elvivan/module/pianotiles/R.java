package com.elvivan.module.pianotiles;

public final class R {
    public static final class color {
        public static int pianotiles_bg = 2131100829;
        public static int pianotiles_btn_gradient_end = 2131100830;
        public static int pianotiles_btn_gradient_start = 2131100831;
        public static int pianotiles_dialog_bg = 2131100832;
        public static int pianotiles_dialog_stroke = 2131100833;
        public static int pianotiles_difficulty_bg = 2131100834;
        public static int pianotiles_difficulty_stroke = 2131100835;
        public static int pianotiles_difficulty_text = 2131100836;
        public static int pianotiles_page_bg = 2131100837;
        public static int pianotiles_progress_fill_end = 2131100838;
        public static int pianotiles_progress_fill_start = 2131100839;
        public static int pianotiles_progress_percent_text = 2131100840;
        public static int pianotiles_progress_track = 2131100841;
        public static int pianotiles_result_btn_again_bg = 2131100842;
        public static int pianotiles_result_btn_home_end = 2131100843;
        public static int pianotiles_result_btn_home_start = 2131100844;
        public static int pianotiles_result_score = 2131100845;
        public static int pianotiles_result_text = 2131100846;
        public static int pianotiles_score_text = 2131100847;
        public static int pianotiles_text = 2131100848;
        public static int pianotiles_tile = 2131100849;
        public static int pianotiles_tile_tapped = 2131100850;
        public static int pianotiles_title_text = 2131100851;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_piano_game_difficulty_selected = 2131231089;
        public static int ic_piano_game_difficulty_unselected = 2131231090;
        public static int ic_piano_track1 = 2131231091;
        public static int ic_piano_track2 = 2131231092;
        public static int ic_piano_track_divider = 2131231093;
        public static int pianotiles_btn_bg = 2131231308;
        public static int pianotiles_dialog_bg = 2131231309;
        public static int pianotiles_result_card_bg = 2131231310;
        public static int pianotiles_result_header_clip_bg = 2131231311;

        private drawable() {
        }
    }

    public static final class font {
        public static int pmzd_biaotiti = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int piano_tiles_view = 2131362447;
        public static int pianotiles_back = 2131362449;
        public static int pianotiles_difficulty = 2131362450;
        public static int pianotiles_header = 2131362451;
        public static int pianotiles_lottie_layer = 2131362452;
        public static int pianotiles_pause = 2131362453;
        public static int pianotiles_progress = 2131362454;
        public static int pianotiles_progress_fill = 2131362455;
        public static int pianotiles_restart = 2131362456;
        public static int pianotiles_score = 2131362457;
        public static int pianotiles_score_container = 2131362458;
        public static int pianotiles_title = 2131362459;
        public static int progress_bar = 2131362508;
        public static int progress_bubble = 2131362509;
        public static int progress_fill = 2131362512;
        public static int progress_percent = 2131362514;
        public static int progress_play = 2131362515;
        public static int result_again = 2131362543;
        public static int result_header = 2131362544;
        public static int result_high_score = 2131362545;
        public static int result_home = 2131362546;
        public static int result_level = 2131362547;
        public static int result_score = 2131362548;
        public static int speed_1 = 2131362705;
        public static int speed_2 = 2131362706;
        public static int speed_3 = 2131362707;
        public static int speed_4 = 2131362708;
        public static int speed_5 = 2131362709;

        private id() {
        }
    }

    public static final class layout {
        public static int pianotiles_activity_game = 2131558621;
        public static int pianotiles_dialog_progress = 2131558622;
        public static int pianotiles_dialog_result = 2131558623;
        public static int pianotiles_dialog_speed = 2131558624;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_black_piano_block = 2131755155;
        public static int ic_menu_piano_appreciation = 2131755175;
        public static int ic_menu_piano_practice = 2131755176;
        public static int ic_menu_piano_tile = 2131755177;
        public static int ic_piano_game_difficulty_lightning = 2131755197;
        public static int ic_piano_game_difficulty_popup_bg = 2131755198;
        public static int ic_piano_game_music_progress_popup_bg = 2131755199;
        public static int ic_piano_game_page_top_bg = 2131755200;
        public static int ic_piano_game_pause = 2131755201;
        public static int ic_piano_game_play = 2131755202;
        public static int ic_piano_game_restart = 2131755203;
        public static int ic_piano_game_result_level_a = 2131755204;
        public static int ic_piano_game_result_level_b = 2131755205;
        public static int ic_piano_game_result_level_c = 2131755206;
        public static int ic_piano_game_result_level_d = 2131755207;
        public static int ic_piano_game_result_level_e = 2131755208;
        public static int ic_piano_game_result_note = 2131755209;
        public static int ic_piano_game_result_top_bg = 2131755210;
        public static int ic_piano_game_score_bg = 2131755211;
        public static int ic_progress_bubble = 2131755218;
        public static int ic_right_arrow1 = 2131755220;
        public static int ic_switch_piano_mode_popup_bg = 2131755228;
        public static int ic_white_piano_block = 2131755235;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int _a = 2131886080;
        public static int _a1 = 2131886081;
        public static int _a2 = 2131886082;
        public static int _b = 2131886083;
        public static int _b1 = 2131886084;
        public static int _b2 = 2131886085;
        public static int _c = 2131886086;
        public static int _c1 = 2131886087;
        public static int _d = 2131886088;
        public static int _d1 = 2131886089;
        public static int _e = 2131886090;
        public static int _e1 = 2131886091;
        public static int _f = 2131886092;
        public static int _f1 = 2131886093;
        public static int _g = 2131886094;
        public static int _g1 = 2131886095;
        public static int a = 2131886096;
        public static int a1 = 2131886097;
        public static int a2 = 2131886098;
        public static int a3 = 2131886099;
        public static int a4 = 2131886100;
        public static int b = 2131886101;
        public static int b1 = 2131886102;
        public static int b2 = 2131886103;
        public static int b3 = 2131886104;
        public static int b4 = 2131886105;
        public static int b_a = 2131886106;
        public static int b_a1 = 2131886107;
        public static int b_b = 2131886108;
        public static int b_b1 = 2131886109;
        public static int b_b2 = 2131886110;
        public static int b_d = 2131886111;
        public static int b_d1 = 2131886112;
        public static int b_e = 2131886113;
        public static int b_e1 = 2131886114;
        public static int b_g = 2131886115;
        public static int b_g1 = 2131886116;
        public static int ba = 2131886117;
        public static int ba1 = 2131886118;
        public static int ba2 = 2131886119;
        public static int ba3 = 2131886120;
        public static int ba4 = 2131886121;
        public static int bb = 2131886122;
        public static int bb1 = 2131886123;
        public static int bb2 = 2131886124;
        public static int bb3 = 2131886125;
        public static int bb4 = 2131886126;
        public static int bd = 2131886127;
        public static int bd1 = 2131886128;
        public static int bd2 = 2131886129;
        public static int bd3 = 2131886130;
        public static int bd4 = 2131886131;
        public static int be = 2131886132;
        public static int be1 = 2131886133;
        public static int be2 = 2131886134;
        public static int be3 = 2131886135;
        public static int be4 = 2131886136;
        public static int bg = 2131886137;
        public static int bg1 = 2131886138;
        public static int bg2 = 2131886139;
        public static int bg3 = 2131886140;
        public static int bg4 = 2131886141;
        public static int c = 2131886142;
        public static int c1 = 2131886143;
        public static int c2 = 2131886144;
        public static int c3 = 2131886145;
        public static int c4 = 2131886146;
        public static int c5 = 2131886147;
        public static int d = 2131886153;
        public static int d1 = 2131886154;
        public static int d2 = 2131886155;
        public static int d3 = 2131886156;
        public static int d4 = 2131886157;
        public static int e = 2131886158;
        public static int e1 = 2131886159;
        public static int e2 = 2131886160;
        public static int e3 = 2131886161;
        public static int e4 = 2131886162;
        public static int f = 2131886163;
        public static int f1 = 2131886164;
        public static int f2 = 2131886165;
        public static int f3 = 2131886166;
        public static int f4 = 2131886167;
        public static int g = 2131886168;
        public static int g1 = 2131886169;
        public static int g2 = 2131886170;
        public static int g3 = 2131886171;
        public static int g4 = 2131886172;
        public static int pianotiles_tap_effect = 2131886175;

        private raw() {
        }
    }

    public static final class string {
        public static int pianotiles_cd_back = 2131952068;
        public static int pianotiles_cd_pause = 2131952069;
        public static int pianotiles_cd_play = 2131952070;
        public static int pianotiles_cd_restart = 2131952071;
        public static int pianotiles_difficulty_format = 2131952072;
        public static int pianotiles_finish_practice = 2131952073;
        public static int pianotiles_load_failed = 2131952074;
        public static int pianotiles_loading_midi = 2131952075;
        public static int pianotiles_play_again = 2131952076;
        public static int pianotiles_progress_percent_format = 2131952077;
        public static int pianotiles_result_back_home = 2131952078;
        public static int pianotiles_result_done = 2131952079;
        public static int pianotiles_result_high_score = 2131952080;
        public static int pianotiles_result_play_again = 2131952081;
        public static int pianotiles_result_praise = 2131952082;
        public static int pianotiles_result_score_label = 2131952083;
        public static int pianotiles_result_success = 2131952084;

        private string() {
        }
    }
}
