package com.belbetor.sdk;

public final class R {
    private R() {}

    public static final class anim {
        public static int ct_account_rotate_anim_iv=0x7f010000;

        public static int in_activity=0x7f010001;

        public static int out_activity=0x7f010002;

        public static int umcsdk_anim_loading=0x7f010003;

        public static int umcsdk_anim_shake=0x7f010004;

        public static int umcsdk_anim_shake_interpolator=0x7f010005;

        public static int wan_animation_slide_in_bottom=0x7f010006;

        public static int wan_animation_slide_in_left=0x7f010007;

        public static int wan_animation_slide_in_top=0x7f010008;

        public static int wan_animation_slide_out_bottom=0x7f010009;

        public static int wan_animation_slide_out_left=0x7f01000a;

        public static int wan_animation_slide_out_top=0x7f01000b;

        public static int wan_extensionbar_appearance_anim_land=0x7f01000c;

        public static int wan_extensionbar_appearance_anim_port=0x7f01000d;

        private anim() {}
    }

    public static final class attr {
        public static int hasShadow=0x7f020000;

        public static int isOpened=0x7f020001;

        public static int primaryColor=0x7f020002;

        public static int primaryColorDark=0x7f020003;

        public static int wan669_switch_stwich=0x7f020004;

        private attr() {}
    }

    public static final class color {
        public static int hnssn_color_black=0x7f030000;

        public static int hnssn_color_black_alpha30=0x7f030001;

        public static int hnssn_color_black_alpha65=0x7f030002;

        public static int hnssn_color_black_alpha8=0x7f030003;

        public static int hnssn_color_black_alpha80=0x7f030004;

        public static int hnssn_color_blue=0x7f030005;

        public static int hnssn_color_blue_alpha80=0x7f030006;

        public static int hnssn_color_blue_payment_description=0x7f030007;

        public static int hnssn_color_blue_payment_title=0x7f030008;

        public static int hnssn_color_button_disable_background=0x7f030009;

        public static int hnssn_color_global_button_text=0x7f03000a;

        public static int hnssn_color_global_edit_text=0x7f03000b;

        public static int hnssn_color_global_edit_text_hint=0x7f03000c;

        public static int hnssn_color_global_forward_text=0x7f03000d;

        public static int hnssn_color_global_theme_title=0x7f03000e;

        public static int hnssn_color_red=0x7f03000f;

        public static int hnssn_color_switch_login=0x7f030010;

        public static int hnssn_color_switch_view_primary=0x7f030011;

        public static int hnssn_color_transparent=0x7f030012;

        public static int hnssn_color_vertical_split_line_background=0x7f030013;

        public static int hnssn_color_white_alpha25=0x7f030014;

        public static int hnssn_color_white_alpha30=0x7f030015;

        public static int hnssn_color_white_alpha50=0x7f030016;

        public static int hnssn_color_white_alpha80=0x7f030017;

        public static int inner_color_white=0x7f030018;

        public static int inner_color_white_alpha20=0x7f030019;

        public static int inner_color_white_alpha8=0x7f03001a;

        public static int wan669_accent_color=0x7f03001b;

        public static int wan669_accent_color_pressed=0x7f03001c;

        public static int wan669_bindphone_edit_bg=0x7f03001d;

        public static int wan669_bindphone_word=0x7f03001e;

        public static int wan669_btn_white=0x7f03001f;

        public static int wan669_btn_white_pressed=0x7f030020;

        public static int wan669_divider_color=0x7f030021;

        public static int wan669_dlg_window_bg=0x7f030022;

        public static int wan669_exit_btn_bg=0x7f030023;

        public static int wan669_exit_btn_down_word=0x7f030024;

        public static int wan669_exit_btn_width=0x7f030025;

        public static int wan669_f7f7f7=0x7f030026;

        public static int wan669_float_bg=0x7f030027;

        public static int wan669_forget_bg=0x7f030028;

        public static int wan669_forget_btn=0x7f030029;

        public static int wan669_forget_gray=0x7f03002a;

        public static int wan669_forget_orange=0x7f03002b;

        public static int wan669_hint_edit=0x7f03002c;

        public static int wan669_hint_message=0x7f03002d;

        public static int wan669_input_edit=0x7f03002e;

        public static int wan669_login_color_recycle=0x7f03002f;

        public static int wan669_login_dlg_split=0x7f030030;

        public static int wan669_login_edit_bg=0x7f030031;

        public static int wan669_login_edit_word=0x7f030032;

        public static int wan669_login_graycolor_recycle=0x7f030033;

        public static int wan669_login_text=0x7f030034;

        public static int wan669_pay_orange=0x7f030035;

        public static int wan669_prompt_text=0x7f030036;

        public static int wan669_prompt_view=0x7f030037;

        public static int wan669_quick_text_color=0x7f030038;

        public static int wan669_reg_dlg_verify_code_bg=0x7f030039;

        public static int wan669_reg_dlg_verify_code_bg_pressed=0x7f03003a;

        public static int wan669_split_title_color=0x7f03003b;

        public static int wan669_tab_white=0x7f03003c;

        public static int wan669_tab_white_pressed=0x7f03003d;

        public static int wan669_tab_white_transparent=0x7f03003e;

        public static int wan669_txt_dark_gray=0x7f03003f;

        public static int wan669_txt_light_gray=0x7f030040;

        public static int wan669_txt_middle_gray=0x7f030041;

        public static int wan669_txt_white=0x7f030042;

        private color() {}
    }

    public static final class dimen {
        public static int px_1=0x7f040000;

        public static int px_10=0x7f040001;

        public static int px_100=0x7f040002;

        public static int px_1000=0x7f040003;

        public static int px_1001=0x7f040004;

        public static int px_1002=0x7f040005;

        public static int px_1003=0x7f040006;

        public static int px_1004=0x7f040007;

        public static int px_1005=0x7f040008;

        public static int px_1006=0x7f040009;

        public static int px_1007=0x7f04000a;

        public static int px_1008=0x7f04000b;

        public static int px_1009=0x7f04000c;

        public static int px_101=0x7f04000d;

        public static int px_1010=0x7f04000e;

        public static int px_1011=0x7f04000f;

        public static int px_1012=0x7f040010;

        public static int px_1013=0x7f040011;

        public static int px_1014=0x7f040012;

        public static int px_1015=0x7f040013;

        public static int px_1016=0x7f040014;

        public static int px_1017=0x7f040015;

        public static int px_1018=0x7f040016;

        public static int px_1019=0x7f040017;

        public static int px_102=0x7f040018;

        public static int px_1020=0x7f040019;

        public static int px_1021=0x7f04001a;

        public static int px_1022=0x7f04001b;

        public static int px_1023=0x7f04001c;

        public static int px_1024=0x7f04001d;

        public static int px_1025=0x7f04001e;

        public static int px_1026=0x7f04001f;

        public static int px_1027=0x7f040020;

        public static int px_1028=0x7f040021;

        public static int px_1029=0x7f040022;

        public static int px_103=0x7f040023;

        public static int px_1030=0x7f040024;

        public static int px_1031=0x7f040025;

        public static int px_1032=0x7f040026;

        public static int px_1033=0x7f040027;

        public static int px_1034=0x7f040028;

        public static int px_1035=0x7f040029;

        public static int px_1036=0x7f04002a;

        public static int px_1037=0x7f04002b;

        public static int px_1038=0x7f04002c;

        public static int px_1039=0x7f04002d;

        public static int px_104=0x7f04002e;

        public static int px_1040=0x7f04002f;

        public static int px_1041=0x7f040030;

        public static int px_1042=0x7f040031;

        public static int px_1043=0x7f040032;

        public static int px_1044=0x7f040033;

        public static int px_1045=0x7f040034;

        public static int px_1046=0x7f040035;

        public static int px_1047=0x7f040036;

        public static int px_1048=0x7f040037;

        public static int px_1049=0x7f040038;

        public static int px_105=0x7f040039;

        public static int px_1050=0x7f04003a;

        public static int px_1051=0x7f04003b;

        public static int px_1052=0x7f04003c;

        public static int px_1053=0x7f04003d;

        public static int px_1054=0x7f04003e;

        public static int px_1055=0x7f04003f;

        public static int px_1056=0x7f040040;

        public static int px_1057=0x7f040041;

        public static int px_1058=0x7f040042;

        public static int px_1059=0x7f040043;

        public static int px_106=0x7f040044;

        public static int px_1060=0x7f040045;

        public static int px_1061=0x7f040046;

        public static int px_1062=0x7f040047;

        public static int px_1063=0x7f040048;

        public static int px_1064=0x7f040049;

        public static int px_1065=0x7f04004a;

        public static int px_1066=0x7f04004b;

        public static int px_1067=0x7f04004c;

        public static int px_1068=0x7f04004d;

        public static int px_1069=0x7f04004e;

        public static int px_107=0x7f04004f;

        public static int px_1070=0x7f040050;

        public static int px_1071=0x7f040051;

        public static int px_1072=0x7f040052;

        public static int px_1073=0x7f040053;

        public static int px_1074=0x7f040054;

        public static int px_1075=0x7f040055;

        public static int px_1076=0x7f040056;

        public static int px_1077=0x7f040057;

        public static int px_1078=0x7f040058;

        public static int px_1079=0x7f040059;

        public static int px_108=0x7f04005a;

        public static int px_1080=0x7f04005b;

        public static int px_1081=0x7f04005c;

        public static int px_1082=0x7f04005d;

        public static int px_1083=0x7f04005e;

        public static int px_1084=0x7f04005f;

        public static int px_1085=0x7f040060;

        public static int px_1086=0x7f040061;

        public static int px_1087=0x7f040062;

        public static int px_1088=0x7f040063;

        public static int px_1089=0x7f040064;

        public static int px_109=0x7f040065;

        public static int px_1090=0x7f040066;

        public static int px_1091=0x7f040067;

        public static int px_1092=0x7f040068;

        public static int px_1093=0x7f040069;

        public static int px_1094=0x7f04006a;

        public static int px_1095=0x7f04006b;

        public static int px_1096=0x7f04006c;

        public static int px_1097=0x7f04006d;

        public static int px_1098=0x7f04006e;

        public static int px_1099=0x7f04006f;

        public static int px_11=0x7f040070;

        public static int px_110=0x7f040071;

        public static int px_1100=0x7f040072;

        public static int px_1101=0x7f040073;

        public static int px_1102=0x7f040074;

        public static int px_1103=0x7f040075;

        public static int px_1104=0x7f040076;

        public static int px_1105=0x7f040077;

        public static int px_1106=0x7f040078;

        public static int px_1107=0x7f040079;

        public static int px_1108=0x7f04007a;

        public static int px_1109=0x7f04007b;

        public static int px_111=0x7f04007c;

        public static int px_1110=0x7f04007d;

        public static int px_1111=0x7f04007e;

        public static int px_1112=0x7f04007f;

        public static int px_1113=0x7f040080;

        public static int px_1114=0x7f040081;

        public static int px_1115=0x7f040082;

        public static int px_1116=0x7f040083;

        public static int px_1117=0x7f040084;

        public static int px_1118=0x7f040085;

        public static int px_1119=0x7f040086;

        public static int px_112=0x7f040087;

        public static int px_1120=0x7f040088;

        public static int px_1121=0x7f040089;

        public static int px_1122=0x7f04008a;

        public static int px_1123=0x7f04008b;

        public static int px_1124=0x7f04008c;

        public static int px_1125=0x7f04008d;

        public static int px_1126=0x7f04008e;

        public static int px_1127=0x7f04008f;

        public static int px_1128=0x7f040090;

        public static int px_1129=0x7f040091;

        public static int px_113=0x7f040092;

        public static int px_1130=0x7f040093;

        public static int px_1131=0x7f040094;

        public static int px_1132=0x7f040095;

        public static int px_1133=0x7f040096;

        public static int px_1134=0x7f040097;

        public static int px_1135=0x7f040098;

        public static int px_1136=0x7f040099;

        public static int px_1137=0x7f04009a;

        public static int px_1138=0x7f04009b;

        public static int px_1139=0x7f04009c;

        public static int px_114=0x7f04009d;

        public static int px_1140=0x7f04009e;

        public static int px_1141=0x7f04009f;

        public static int px_1142=0x7f0400a0;

        public static int px_1143=0x7f0400a1;

        public static int px_1144=0x7f0400a2;

        public static int px_1145=0x7f0400a3;

        public static int px_1146=0x7f0400a4;

        public static int px_1147=0x7f0400a5;

        public static int px_1148=0x7f0400a6;

        public static int px_1149=0x7f0400a7;

        public static int px_115=0x7f0400a8;

        public static int px_1150=0x7f0400a9;

        public static int px_1151=0x7f0400aa;

        public static int px_1152=0x7f0400ab;

        public static int px_1153=0x7f0400ac;

        public static int px_1154=0x7f0400ad;

        public static int px_1155=0x7f0400ae;

        public static int px_1156=0x7f0400af;

        public static int px_1157=0x7f0400b0;

        public static int px_1158=0x7f0400b1;

        public static int px_1159=0x7f0400b2;

        public static int px_116=0x7f0400b3;

        public static int px_1160=0x7f0400b4;

        public static int px_1161=0x7f0400b5;

        public static int px_1162=0x7f0400b6;

        public static int px_1163=0x7f0400b7;

        public static int px_1164=0x7f0400b8;

        public static int px_1165=0x7f0400b9;

        public static int px_1166=0x7f0400ba;

        public static int px_1167=0x7f0400bb;

        public static int px_1168=0x7f0400bc;

        public static int px_1169=0x7f0400bd;

        public static int px_117=0x7f0400be;

        public static int px_1170=0x7f0400bf;

        public static int px_1171=0x7f0400c0;

        public static int px_1172=0x7f0400c1;

        public static int px_1173=0x7f0400c2;

        public static int px_1174=0x7f0400c3;

        public static int px_1175=0x7f0400c4;

        public static int px_1176=0x7f0400c5;

        public static int px_1177=0x7f0400c6;

        public static int px_1178=0x7f0400c7;

        public static int px_1179=0x7f0400c8;

        public static int px_118=0x7f0400c9;

        public static int px_1180=0x7f0400ca;

        public static int px_1181=0x7f0400cb;

        public static int px_1182=0x7f0400cc;

        public static int px_1183=0x7f0400cd;

        public static int px_1184=0x7f0400ce;

        public static int px_1185=0x7f0400cf;

        public static int px_1186=0x7f0400d0;

        public static int px_1187=0x7f0400d1;

        public static int px_1188=0x7f0400d2;

        public static int px_1189=0x7f0400d3;

        public static int px_119=0x7f0400d4;

        public static int px_1190=0x7f0400d5;

        public static int px_1191=0x7f0400d6;

        public static int px_1192=0x7f0400d7;

        public static int px_1193=0x7f0400d8;

        public static int px_1194=0x7f0400d9;

        public static int px_1195=0x7f0400da;

        public static int px_1196=0x7f0400db;

        public static int px_1197=0x7f0400dc;

        public static int px_1198=0x7f0400dd;

        public static int px_1199=0x7f0400de;

        public static int px_12=0x7f0400df;

        public static int px_120=0x7f0400e0;

        public static int px_1200=0x7f0400e1;

        public static int px_1201=0x7f0400e2;

        public static int px_1202=0x7f0400e3;

        public static int px_1203=0x7f0400e4;

        public static int px_1204=0x7f0400e5;

        public static int px_1205=0x7f0400e6;

        public static int px_1206=0x7f0400e7;

        public static int px_1207=0x7f0400e8;

        public static int px_1208=0x7f0400e9;

        public static int px_1209=0x7f0400ea;

        public static int px_121=0x7f0400eb;

        public static int px_1210=0x7f0400ec;

        public static int px_1211=0x7f0400ed;

        public static int px_1212=0x7f0400ee;

        public static int px_1213=0x7f0400ef;

        public static int px_1214=0x7f0400f0;

        public static int px_1215=0x7f0400f1;

        public static int px_1216=0x7f0400f2;

        public static int px_1217=0x7f0400f3;

        public static int px_1218=0x7f0400f4;

        public static int px_1219=0x7f0400f5;

        public static int px_122=0x7f0400f6;

        public static int px_1220=0x7f0400f7;

        public static int px_1221=0x7f0400f8;

        public static int px_1222=0x7f0400f9;

        public static int px_1223=0x7f0400fa;

        public static int px_1224=0x7f0400fb;

        public static int px_1225=0x7f0400fc;

        public static int px_1226=0x7f0400fd;

        public static int px_1227=0x7f0400fe;

        public static int px_1228=0x7f0400ff;

        public static int px_1229=0x7f040100;

        public static int px_123=0x7f040101;

        public static int px_1230=0x7f040102;

        public static int px_1231=0x7f040103;

        public static int px_1232=0x7f040104;

        public static int px_1233=0x7f040105;

        public static int px_1234=0x7f040106;

        public static int px_1235=0x7f040107;

        public static int px_1236=0x7f040108;

        public static int px_1237=0x7f040109;

        public static int px_1238=0x7f04010a;

        public static int px_1239=0x7f04010b;

        public static int px_124=0x7f04010c;

        public static int px_1240=0x7f04010d;

        public static int px_1241=0x7f04010e;

        public static int px_1242=0x7f04010f;

        public static int px_1243=0x7f040110;

        public static int px_1244=0x7f040111;

        public static int px_1245=0x7f040112;

        public static int px_1246=0x7f040113;

        public static int px_1247=0x7f040114;

        public static int px_1248=0x7f040115;

        public static int px_1249=0x7f040116;

        public static int px_125=0x7f040117;

        public static int px_1250=0x7f040118;

        public static int px_1251=0x7f040119;

        public static int px_1252=0x7f04011a;

        public static int px_1253=0x7f04011b;

        public static int px_1254=0x7f04011c;

        public static int px_1255=0x7f04011d;

        public static int px_1256=0x7f04011e;

        public static int px_1257=0x7f04011f;

        public static int px_1258=0x7f040120;

        public static int px_1259=0x7f040121;

        public static int px_126=0x7f040122;

        public static int px_1260=0x7f040123;

        public static int px_1261=0x7f040124;

        public static int px_1262=0x7f040125;

        public static int px_1263=0x7f040126;

        public static int px_1264=0x7f040127;

        public static int px_1265=0x7f040128;

        public static int px_1266=0x7f040129;

        public static int px_1267=0x7f04012a;

        public static int px_1268=0x7f04012b;

        public static int px_1269=0x7f04012c;

        public static int px_127=0x7f04012d;

        public static int px_1270=0x7f04012e;

        public static int px_1271=0x7f04012f;

        public static int px_1272=0x7f040130;

        public static int px_1273=0x7f040131;

        public static int px_1274=0x7f040132;

        public static int px_1275=0x7f040133;

        public static int px_1276=0x7f040134;

        public static int px_1277=0x7f040135;

        public static int px_1278=0x7f040136;

        public static int px_1279=0x7f040137;

        public static int px_128=0x7f040138;

        public static int px_1280=0x7f040139;

        public static int px_129=0x7f04013a;

        public static int px_13=0x7f04013b;

        public static int px_130=0x7f04013c;

        public static int px_131=0x7f04013d;

        public static int px_132=0x7f04013e;

        public static int px_133=0x7f04013f;

        public static int px_134=0x7f040140;

        public static int px_135=0x7f040141;

        public static int px_136=0x7f040142;

        public static int px_137=0x7f040143;

        public static int px_138=0x7f040144;

        public static int px_139=0x7f040145;

        public static int px_14=0x7f040146;

        public static int px_140=0x7f040147;

        public static int px_141=0x7f040148;

        public static int px_142=0x7f040149;

        public static int px_143=0x7f04014a;

        public static int px_144=0x7f04014b;

        public static int px_145=0x7f04014c;

        public static int px_146=0x7f04014d;

        public static int px_147=0x7f04014e;

        public static int px_148=0x7f04014f;

        public static int px_149=0x7f040150;

        public static int px_15=0x7f040151;

        public static int px_150=0x7f040152;

        public static int px_151=0x7f040153;

        public static int px_152=0x7f040154;

        public static int px_153=0x7f040155;

        public static int px_154=0x7f040156;

        public static int px_155=0x7f040157;

        public static int px_156=0x7f040158;

        public static int px_157=0x7f040159;

        public static int px_158=0x7f04015a;

        public static int px_159=0x7f04015b;

        public static int px_16=0x7f04015c;

        public static int px_160=0x7f04015d;

        public static int px_161=0x7f04015e;

        public static int px_162=0x7f04015f;

        public static int px_163=0x7f040160;

        public static int px_164=0x7f040161;

        public static int px_165=0x7f040162;

        public static int px_166=0x7f040163;

        public static int px_167=0x7f040164;

        public static int px_168=0x7f040165;

        public static int px_169=0x7f040166;

        public static int px_17=0x7f040167;

        public static int px_170=0x7f040168;

        public static int px_171=0x7f040169;

        public static int px_172=0x7f04016a;

        public static int px_173=0x7f04016b;

        public static int px_174=0x7f04016c;

        public static int px_175=0x7f04016d;

        public static int px_176=0x7f04016e;

        public static int px_177=0x7f04016f;

        public static int px_178=0x7f040170;

        public static int px_179=0x7f040171;

        public static int px_18=0x7f040172;

        public static int px_180=0x7f040173;

        public static int px_181=0x7f040174;

        public static int px_182=0x7f040175;

        public static int px_183=0x7f040176;

        public static int px_184=0x7f040177;

        public static int px_185=0x7f040178;

        public static int px_186=0x7f040179;

        public static int px_187=0x7f04017a;

        public static int px_188=0x7f04017b;

        public static int px_189=0x7f04017c;

        public static int px_19=0x7f04017d;

        public static int px_190=0x7f04017e;

        public static int px_191=0x7f04017f;

        public static int px_192=0x7f040180;

        public static int px_193=0x7f040181;

        public static int px_194=0x7f040182;

        public static int px_195=0x7f040183;

        public static int px_196=0x7f040184;

        public static int px_197=0x7f040185;

        public static int px_198=0x7f040186;

        public static int px_199=0x7f040187;

        public static int px_2=0x7f040188;

        public static int px_20=0x7f040189;

        public static int px_200=0x7f04018a;

        public static int px_201=0x7f04018b;

        public static int px_202=0x7f04018c;

        public static int px_203=0x7f04018d;

        public static int px_204=0x7f04018e;

        public static int px_205=0x7f04018f;

        public static int px_206=0x7f040190;

        public static int px_207=0x7f040191;

        public static int px_208=0x7f040192;

        public static int px_209=0x7f040193;

        public static int px_21=0x7f040194;

        public static int px_210=0x7f040195;

        public static int px_211=0x7f040196;

        public static int px_212=0x7f040197;

        public static int px_213=0x7f040198;

        public static int px_214=0x7f040199;

        public static int px_215=0x7f04019a;

        public static int px_216=0x7f04019b;

        public static int px_217=0x7f04019c;

        public static int px_218=0x7f04019d;

        public static int px_219=0x7f04019e;

        public static int px_22=0x7f04019f;

        public static int px_220=0x7f0401a0;

        public static int px_221=0x7f0401a1;

        public static int px_222=0x7f0401a2;

        public static int px_223=0x7f0401a3;

        public static int px_224=0x7f0401a4;

        public static int px_225=0x7f0401a5;

        public static int px_226=0x7f0401a6;

        public static int px_227=0x7f0401a7;

        public static int px_228=0x7f0401a8;

        public static int px_229=0x7f0401a9;

        public static int px_23=0x7f0401aa;

        public static int px_230=0x7f0401ab;

        public static int px_231=0x7f0401ac;

        public static int px_232=0x7f0401ad;

        public static int px_233=0x7f0401ae;

        public static int px_234=0x7f0401af;

        public static int px_235=0x7f0401b0;

        public static int px_236=0x7f0401b1;

        public static int px_237=0x7f0401b2;

        public static int px_238=0x7f0401b3;

        public static int px_239=0x7f0401b4;

        public static int px_24=0x7f0401b5;

        public static int px_240=0x7f0401b6;

        public static int px_241=0x7f0401b7;

        public static int px_242=0x7f0401b8;

        public static int px_243=0x7f0401b9;

        public static int px_244=0x7f0401ba;

        public static int px_245=0x7f0401bb;

        public static int px_246=0x7f0401bc;

        public static int px_247=0x7f0401bd;

        public static int px_248=0x7f0401be;

        public static int px_249=0x7f0401bf;

        public static int px_25=0x7f0401c0;

        public static int px_250=0x7f0401c1;

        public static int px_251=0x7f0401c2;

        public static int px_252=0x7f0401c3;

        public static int px_253=0x7f0401c4;

        public static int px_254=0x7f0401c5;

        public static int px_255=0x7f0401c6;

        public static int px_256=0x7f0401c7;

        public static int px_257=0x7f0401c8;

        public static int px_258=0x7f0401c9;

        public static int px_259=0x7f0401ca;

        public static int px_26=0x7f0401cb;

        public static int px_260=0x7f0401cc;

        public static int px_261=0x7f0401cd;

        public static int px_262=0x7f0401ce;

        public static int px_263=0x7f0401cf;

        public static int px_264=0x7f0401d0;

        public static int px_265=0x7f0401d1;

        public static int px_266=0x7f0401d2;

        public static int px_267=0x7f0401d3;

        public static int px_268=0x7f0401d4;

        public static int px_269=0x7f0401d5;

        public static int px_27=0x7f0401d6;

        public static int px_270=0x7f0401d7;

        public static int px_271=0x7f0401d8;

        public static int px_272=0x7f0401d9;

        public static int px_273=0x7f0401da;

        public static int px_274=0x7f0401db;

        public static int px_275=0x7f0401dc;

        public static int px_276=0x7f0401dd;

        public static int px_277=0x7f0401de;

        public static int px_278=0x7f0401df;

        public static int px_279=0x7f0401e0;

        public static int px_28=0x7f0401e1;

        public static int px_280=0x7f0401e2;

        public static int px_281=0x7f0401e3;

        public static int px_282=0x7f0401e4;

        public static int px_283=0x7f0401e5;

        public static int px_284=0x7f0401e6;

        public static int px_285=0x7f0401e7;

        public static int px_286=0x7f0401e8;

        public static int px_287=0x7f0401e9;

        public static int px_288=0x7f0401ea;

        public static int px_289=0x7f0401eb;

        public static int px_29=0x7f0401ec;

        public static int px_290=0x7f0401ed;

        public static int px_291=0x7f0401ee;

        public static int px_292=0x7f0401ef;

        public static int px_293=0x7f0401f0;

        public static int px_294=0x7f0401f1;

        public static int px_295=0x7f0401f2;

        public static int px_296=0x7f0401f3;

        public static int px_297=0x7f0401f4;

        public static int px_298=0x7f0401f5;

        public static int px_299=0x7f0401f6;

        public static int px_3=0x7f0401f7;

        public static int px_30=0x7f0401f8;

        public static int px_300=0x7f0401f9;

        public static int px_301=0x7f0401fa;

        public static int px_302=0x7f0401fb;

        public static int px_303=0x7f0401fc;

        public static int px_304=0x7f0401fd;

        public static int px_305=0x7f0401fe;

        public static int px_306=0x7f0401ff;

        public static int px_307=0x7f040200;

        public static int px_308=0x7f040201;

        public static int px_309=0x7f040202;

        public static int px_31=0x7f040203;

        public static int px_310=0x7f040204;

        public static int px_311=0x7f040205;

        public static int px_312=0x7f040206;

        public static int px_313=0x7f040207;

        public static int px_314=0x7f040208;

        public static int px_315=0x7f040209;

        public static int px_316=0x7f04020a;

        public static int px_317=0x7f04020b;

        public static int px_318=0x7f04020c;

        public static int px_319=0x7f04020d;

        public static int px_32=0x7f04020e;

        public static int px_320=0x7f04020f;

        public static int px_321=0x7f040210;

        public static int px_322=0x7f040211;

        public static int px_323=0x7f040212;

        public static int px_324=0x7f040213;

        public static int px_325=0x7f040214;

        public static int px_326=0x7f040215;

        public static int px_327=0x7f040216;

        public static int px_328=0x7f040217;

        public static int px_329=0x7f040218;

        public static int px_33=0x7f040219;

        public static int px_330=0x7f04021a;

        public static int px_331=0x7f04021b;

        public static int px_332=0x7f04021c;

        public static int px_333=0x7f04021d;

        public static int px_334=0x7f04021e;

        public static int px_335=0x7f04021f;

        public static int px_336=0x7f040220;

        public static int px_337=0x7f040221;

        public static int px_338=0x7f040222;

        public static int px_339=0x7f040223;

        public static int px_34=0x7f040224;

        public static int px_340=0x7f040225;

        public static int px_341=0x7f040226;

        public static int px_342=0x7f040227;

        public static int px_343=0x7f040228;

        public static int px_344=0x7f040229;

        public static int px_345=0x7f04022a;

        public static int px_346=0x7f04022b;

        public static int px_347=0x7f04022c;

        public static int px_348=0x7f04022d;

        public static int px_349=0x7f04022e;

        public static int px_35=0x7f04022f;

        public static int px_350=0x7f040230;

        public static int px_351=0x7f040231;

        public static int px_352=0x7f040232;

        public static int px_353=0x7f040233;

        public static int px_354=0x7f040234;

        public static int px_355=0x7f040235;

        public static int px_356=0x7f040236;

        public static int px_357=0x7f040237;

        public static int px_358=0x7f040238;

        public static int px_359=0x7f040239;

        public static int px_36=0x7f04023a;

        public static int px_360=0x7f04023b;

        public static int px_361=0x7f04023c;

        public static int px_362=0x7f04023d;

        public static int px_363=0x7f04023e;

        public static int px_364=0x7f04023f;

        public static int px_365=0x7f040240;

        public static int px_366=0x7f040241;

        public static int px_367=0x7f040242;

        public static int px_368=0x7f040243;

        public static int px_369=0x7f040244;

        public static int px_37=0x7f040245;

        public static int px_370=0x7f040246;

        public static int px_371=0x7f040247;

        public static int px_372=0x7f040248;

        public static int px_373=0x7f040249;

        public static int px_374=0x7f04024a;

        public static int px_375=0x7f04024b;

        public static int px_376=0x7f04024c;

        public static int px_377=0x7f04024d;

        public static int px_378=0x7f04024e;

        public static int px_379=0x7f04024f;

        public static int px_38=0x7f040250;

        public static int px_380=0x7f040251;

        public static int px_381=0x7f040252;

        public static int px_382=0x7f040253;

        public static int px_383=0x7f040254;

        public static int px_384=0x7f040255;

        public static int px_385=0x7f040256;

        public static int px_386=0x7f040257;

        public static int px_387=0x7f040258;

        public static int px_388=0x7f040259;

        public static int px_389=0x7f04025a;

        public static int px_39=0x7f04025b;

        public static int px_390=0x7f04025c;

        public static int px_391=0x7f04025d;

        public static int px_392=0x7f04025e;

        public static int px_393=0x7f04025f;

        public static int px_394=0x7f040260;

        public static int px_395=0x7f040261;

        public static int px_396=0x7f040262;

        public static int px_397=0x7f040263;

        public static int px_398=0x7f040264;

        public static int px_399=0x7f040265;

        public static int px_4=0x7f040266;

        public static int px_40=0x7f040267;

        public static int px_400=0x7f040268;

        public static int px_401=0x7f040269;

        public static int px_402=0x7f04026a;

        public static int px_403=0x7f04026b;

        public static int px_404=0x7f04026c;

        public static int px_405=0x7f04026d;

        public static int px_406=0x7f04026e;

        public static int px_407=0x7f04026f;

        public static int px_408=0x7f040270;

        public static int px_409=0x7f040271;

        public static int px_41=0x7f040272;

        public static int px_410=0x7f040273;

        public static int px_411=0x7f040274;

        public static int px_412=0x7f040275;

        public static int px_413=0x7f040276;

        public static int px_414=0x7f040277;

        public static int px_415=0x7f040278;

        public static int px_416=0x7f040279;

        public static int px_417=0x7f04027a;

        public static int px_418=0x7f04027b;

        public static int px_419=0x7f04027c;

        public static int px_42=0x7f04027d;

        public static int px_420=0x7f04027e;

        public static int px_421=0x7f04027f;

        public static int px_422=0x7f040280;

        public static int px_423=0x7f040281;

        public static int px_424=0x7f040282;

        public static int px_425=0x7f040283;

        public static int px_426=0x7f040284;

        public static int px_427=0x7f040285;

        public static int px_428=0x7f040286;

        public static int px_429=0x7f040287;

        public static int px_43=0x7f040288;

        public static int px_430=0x7f040289;

        public static int px_431=0x7f04028a;

        public static int px_432=0x7f04028b;

        public static int px_433=0x7f04028c;

        public static int px_434=0x7f04028d;

        public static int px_435=0x7f04028e;

        public static int px_436=0x7f04028f;

        public static int px_437=0x7f040290;

        public static int px_438=0x7f040291;

        public static int px_439=0x7f040292;

        public static int px_44=0x7f040293;

        public static int px_440=0x7f040294;

        public static int px_441=0x7f040295;

        public static int px_442=0x7f040296;

        public static int px_443=0x7f040297;

        public static int px_444=0x7f040298;

        public static int px_445=0x7f040299;

        public static int px_446=0x7f04029a;

        public static int px_447=0x7f04029b;

        public static int px_448=0x7f04029c;

        public static int px_449=0x7f04029d;

        public static int px_45=0x7f04029e;

        public static int px_450=0x7f04029f;

        public static int px_451=0x7f0402a0;

        public static int px_452=0x7f0402a1;

        public static int px_453=0x7f0402a2;

        public static int px_454=0x7f0402a3;

        public static int px_455=0x7f0402a4;

        public static int px_456=0x7f0402a5;

        public static int px_457=0x7f0402a6;

        public static int px_458=0x7f0402a7;

        public static int px_459=0x7f0402a8;

        public static int px_46=0x7f0402a9;

        public static int px_460=0x7f0402aa;

        public static int px_461=0x7f0402ab;

        public static int px_462=0x7f0402ac;

        public static int px_463=0x7f0402ad;

        public static int px_464=0x7f0402ae;

        public static int px_465=0x7f0402af;

        public static int px_466=0x7f0402b0;

        public static int px_467=0x7f0402b1;

        public static int px_468=0x7f0402b2;

        public static int px_469=0x7f0402b3;

        public static int px_47=0x7f0402b4;

        public static int px_470=0x7f0402b5;

        public static int px_471=0x7f0402b6;

        public static int px_472=0x7f0402b7;

        public static int px_473=0x7f0402b8;

        public static int px_474=0x7f0402b9;

        public static int px_475=0x7f0402ba;

        public static int px_476=0x7f0402bb;

        public static int px_477=0x7f0402bc;

        public static int px_478=0x7f0402bd;

        public static int px_479=0x7f0402be;

        public static int px_48=0x7f0402bf;

        public static int px_480=0x7f0402c0;

        public static int px_481=0x7f0402c1;

        public static int px_482=0x7f0402c2;

        public static int px_483=0x7f0402c3;

        public static int px_484=0x7f0402c4;

        public static int px_485=0x7f0402c5;

        public static int px_486=0x7f0402c6;

        public static int px_487=0x7f0402c7;

        public static int px_488=0x7f0402c8;

        public static int px_489=0x7f0402c9;

        public static int px_49=0x7f0402ca;

        public static int px_490=0x7f0402cb;

        public static int px_491=0x7f0402cc;

        public static int px_492=0x7f0402cd;

        public static int px_493=0x7f0402ce;

        public static int px_494=0x7f0402cf;

        public static int px_495=0x7f0402d0;

        public static int px_496=0x7f0402d1;

        public static int px_497=0x7f0402d2;

        public static int px_498=0x7f0402d3;

        public static int px_499=0x7f0402d4;

        public static int px_5=0x7f0402d5;

        public static int px_50=0x7f0402d6;

        public static int px_500=0x7f0402d7;

        public static int px_501=0x7f0402d8;

        public static int px_502=0x7f0402d9;

        public static int px_503=0x7f0402da;

        public static int px_504=0x7f0402db;

        public static int px_505=0x7f0402dc;

        public static int px_506=0x7f0402dd;

        public static int px_507=0x7f0402de;

        public static int px_508=0x7f0402df;

        public static int px_509=0x7f0402e0;

        public static int px_51=0x7f0402e1;

        public static int px_510=0x7f0402e2;

        public static int px_511=0x7f0402e3;

        public static int px_512=0x7f0402e4;

        public static int px_513=0x7f0402e5;

        public static int px_514=0x7f0402e6;

        public static int px_515=0x7f0402e7;

        public static int px_516=0x7f0402e8;

        public static int px_517=0x7f0402e9;

        public static int px_518=0x7f0402ea;

        public static int px_519=0x7f0402eb;

        public static int px_52=0x7f0402ec;

        public static int px_520=0x7f0402ed;

        public static int px_521=0x7f0402ee;

        public static int px_522=0x7f0402ef;

        public static int px_523=0x7f0402f0;

        public static int px_524=0x7f0402f1;

        public static int px_525=0x7f0402f2;

        public static int px_526=0x7f0402f3;

        public static int px_527=0x7f0402f4;

        public static int px_528=0x7f0402f5;

        public static int px_529=0x7f0402f6;

        public static int px_53=0x7f0402f7;

        public static int px_530=0x7f0402f8;

        public static int px_531=0x7f0402f9;

        public static int px_532=0x7f0402fa;

        public static int px_533=0x7f0402fb;

        public static int px_534=0x7f0402fc;

        public static int px_535=0x7f0402fd;

        public static int px_536=0x7f0402fe;

        public static int px_537=0x7f0402ff;

        public static int px_538=0x7f040300;

        public static int px_539=0x7f040301;

        public static int px_54=0x7f040302;

        public static int px_540=0x7f040303;

        public static int px_541=0x7f040304;

        public static int px_542=0x7f040305;

        public static int px_543=0x7f040306;

        public static int px_544=0x7f040307;

        public static int px_545=0x7f040308;

        public static int px_546=0x7f040309;

        public static int px_547=0x7f04030a;

        public static int px_548=0x7f04030b;

        public static int px_549=0x7f04030c;

        public static int px_55=0x7f04030d;

        public static int px_550=0x7f04030e;

        public static int px_551=0x7f04030f;

        public static int px_552=0x7f040310;

        public static int px_553=0x7f040311;

        public static int px_554=0x7f040312;

        public static int px_555=0x7f040313;

        public static int px_556=0x7f040314;

        public static int px_557=0x7f040315;

        public static int px_558=0x7f040316;

        public static int px_559=0x7f040317;

        public static int px_56=0x7f040318;

        public static int px_560=0x7f040319;

        public static int px_561=0x7f04031a;

        public static int px_562=0x7f04031b;

        public static int px_563=0x7f04031c;

        public static int px_564=0x7f04031d;

        public static int px_565=0x7f04031e;

        public static int px_566=0x7f04031f;

        public static int px_567=0x7f040320;

        public static int px_568=0x7f040321;

        public static int px_569=0x7f040322;

        public static int px_57=0x7f040323;

        public static int px_570=0x7f040324;

        public static int px_571=0x7f040325;

        public static int px_572=0x7f040326;

        public static int px_573=0x7f040327;

        public static int px_574=0x7f040328;

        public static int px_575=0x7f040329;

        public static int px_576=0x7f04032a;

        public static int px_577=0x7f04032b;

        public static int px_578=0x7f04032c;

        public static int px_579=0x7f04032d;

        public static int px_58=0x7f04032e;

        public static int px_580=0x7f04032f;

        public static int px_581=0x7f040330;

        public static int px_582=0x7f040331;

        public static int px_583=0x7f040332;

        public static int px_584=0x7f040333;

        public static int px_585=0x7f040334;

        public static int px_586=0x7f040335;

        public static int px_587=0x7f040336;

        public static int px_588=0x7f040337;

        public static int px_589=0x7f040338;

        public static int px_59=0x7f040339;

        public static int px_590=0x7f04033a;

        public static int px_591=0x7f04033b;

        public static int px_592=0x7f04033c;

        public static int px_593=0x7f04033d;

        public static int px_594=0x7f04033e;

        public static int px_595=0x7f04033f;

        public static int px_596=0x7f040340;

        public static int px_597=0x7f040341;

        public static int px_598=0x7f040342;

        public static int px_599=0x7f040343;

        public static int px_6=0x7f040344;

        public static int px_60=0x7f040345;

        public static int px_600=0x7f040346;

        public static int px_601=0x7f040347;

        public static int px_602=0x7f040348;

        public static int px_603=0x7f040349;

        public static int px_604=0x7f04034a;

        public static int px_605=0x7f04034b;

        public static int px_606=0x7f04034c;

        public static int px_607=0x7f04034d;

        public static int px_608=0x7f04034e;

        public static int px_609=0x7f04034f;

        public static int px_61=0x7f040350;

        public static int px_610=0x7f040351;

        public static int px_611=0x7f040352;

        public static int px_612=0x7f040353;

        public static int px_613=0x7f040354;

        public static int px_614=0x7f040355;

        public static int px_615=0x7f040356;

        public static int px_616=0x7f040357;

        public static int px_617=0x7f040358;

        public static int px_618=0x7f040359;

        public static int px_619=0x7f04035a;

        public static int px_62=0x7f04035b;

        public static int px_620=0x7f04035c;

        public static int px_621=0x7f04035d;

        public static int px_622=0x7f04035e;

        public static int px_623=0x7f04035f;

        public static int px_624=0x7f040360;

        public static int px_625=0x7f040361;

        public static int px_626=0x7f040362;

        public static int px_627=0x7f040363;

        public static int px_628=0x7f040364;

        public static int px_629=0x7f040365;

        public static int px_63=0x7f040366;

        public static int px_630=0x7f040367;

        public static int px_631=0x7f040368;

        public static int px_632=0x7f040369;

        public static int px_633=0x7f04036a;

        public static int px_634=0x7f04036b;

        public static int px_635=0x7f04036c;

        public static int px_636=0x7f04036d;

        public static int px_637=0x7f04036e;

        public static int px_638=0x7f04036f;

        public static int px_639=0x7f040370;

        public static int px_64=0x7f040371;

        public static int px_640=0x7f040372;

        public static int px_641=0x7f040373;

        public static int px_642=0x7f040374;

        public static int px_643=0x7f040375;

        public static int px_644=0x7f040376;

        public static int px_645=0x7f040377;

        public static int px_646=0x7f040378;

        public static int px_647=0x7f040379;

        public static int px_648=0x7f04037a;

        public static int px_649=0x7f04037b;

        public static int px_65=0x7f04037c;

        public static int px_650=0x7f04037d;

        public static int px_651=0x7f04037e;

        public static int px_652=0x7f04037f;

        public static int px_653=0x7f040380;

        public static int px_654=0x7f040381;

        public static int px_655=0x7f040382;

        public static int px_656=0x7f040383;

        public static int px_657=0x7f040384;

        public static int px_658=0x7f040385;

        public static int px_659=0x7f040386;

        public static int px_66=0x7f040387;

        public static int px_660=0x7f040388;

        public static int px_661=0x7f040389;

        public static int px_662=0x7f04038a;

        public static int px_663=0x7f04038b;

        public static int px_664=0x7f04038c;

        public static int px_665=0x7f04038d;

        public static int px_666=0x7f04038e;

        public static int px_667=0x7f04038f;

        public static int px_668=0x7f040390;

        public static int px_669=0x7f040391;

        public static int px_67=0x7f040392;

        public static int px_670=0x7f040393;

        public static int px_671=0x7f040394;

        public static int px_672=0x7f040395;

        public static int px_673=0x7f040396;

        public static int px_674=0x7f040397;

        public static int px_675=0x7f040398;

        public static int px_676=0x7f040399;

        public static int px_677=0x7f04039a;

        public static int px_678=0x7f04039b;

        public static int px_679=0x7f04039c;

        public static int px_68=0x7f04039d;

        public static int px_680=0x7f04039e;

        public static int px_681=0x7f04039f;

        public static int px_682=0x7f0403a0;

        public static int px_683=0x7f0403a1;

        public static int px_684=0x7f0403a2;

        public static int px_685=0x7f0403a3;

        public static int px_686=0x7f0403a4;

        public static int px_687=0x7f0403a5;

        public static int px_688=0x7f0403a6;

        public static int px_689=0x7f0403a7;

        public static int px_69=0x7f0403a8;

        public static int px_690=0x7f0403a9;

        public static int px_691=0x7f0403aa;

        public static int px_692=0x7f0403ab;

        public static int px_693=0x7f0403ac;

        public static int px_694=0x7f0403ad;

        public static int px_695=0x7f0403ae;

        public static int px_696=0x7f0403af;

        public static int px_697=0x7f0403b0;

        public static int px_698=0x7f0403b1;

        public static int px_699=0x7f0403b2;

        public static int px_7=0x7f0403b3;

        public static int px_70=0x7f0403b4;

        public static int px_700=0x7f0403b5;

        public static int px_701=0x7f0403b6;

        public static int px_702=0x7f0403b7;

        public static int px_703=0x7f0403b8;

        public static int px_704=0x7f0403b9;

        public static int px_705=0x7f0403ba;

        public static int px_706=0x7f0403bb;

        public static int px_707=0x7f0403bc;

        public static int px_708=0x7f0403bd;

        public static int px_709=0x7f0403be;

        public static int px_71=0x7f0403bf;

        public static int px_710=0x7f0403c0;

        public static int px_711=0x7f0403c1;

        public static int px_712=0x7f0403c2;

        public static int px_713=0x7f0403c3;

        public static int px_714=0x7f0403c4;

        public static int px_715=0x7f0403c5;

        public static int px_716=0x7f0403c6;

        public static int px_717=0x7f0403c7;

        public static int px_718=0x7f0403c8;

        public static int px_719=0x7f0403c9;

        public static int px_72=0x7f0403ca;

        public static int px_720=0x7f0403cb;

        public static int px_721=0x7f0403cc;

        public static int px_722=0x7f0403cd;

        public static int px_723=0x7f0403ce;

        public static int px_724=0x7f0403cf;

        public static int px_725=0x7f0403d0;

        public static int px_726=0x7f0403d1;

        public static int px_727=0x7f0403d2;

        public static int px_728=0x7f0403d3;

        public static int px_729=0x7f0403d4;

        public static int px_73=0x7f0403d5;

        public static int px_730=0x7f0403d6;

        public static int px_731=0x7f0403d7;

        public static int px_732=0x7f0403d8;

        public static int px_733=0x7f0403d9;

        public static int px_734=0x7f0403da;

        public static int px_735=0x7f0403db;

        public static int px_736=0x7f0403dc;

        public static int px_737=0x7f0403dd;

        public static int px_738=0x7f0403de;

        public static int px_739=0x7f0403df;

        public static int px_74=0x7f0403e0;

        public static int px_740=0x7f0403e1;

        public static int px_741=0x7f0403e2;

        public static int px_742=0x7f0403e3;

        public static int px_743=0x7f0403e4;

        public static int px_744=0x7f0403e5;

        public static int px_745=0x7f0403e6;

        public static int px_746=0x7f0403e7;

        public static int px_747=0x7f0403e8;

        public static int px_748=0x7f0403e9;

        public static int px_749=0x7f0403ea;

        public static int px_75=0x7f0403eb;

        public static int px_750=0x7f0403ec;

        public static int px_751=0x7f0403ed;

        public static int px_752=0x7f0403ee;

        public static int px_753=0x7f0403ef;

        public static int px_754=0x7f0403f0;

        public static int px_755=0x7f0403f1;

        public static int px_756=0x7f0403f2;

        public static int px_757=0x7f0403f3;

        public static int px_758=0x7f0403f4;

        public static int px_759=0x7f0403f5;

        public static int px_76=0x7f0403f6;

        public static int px_760=0x7f0403f7;

        public static int px_761=0x7f0403f8;

        public static int px_762=0x7f0403f9;

        public static int px_763=0x7f0403fa;

        public static int px_764=0x7f0403fb;

        public static int px_765=0x7f0403fc;

        public static int px_766=0x7f0403fd;

        public static int px_767=0x7f0403fe;

        public static int px_768=0x7f0403ff;

        public static int px_769=0x7f040400;

        public static int px_77=0x7f040401;

        public static int px_770=0x7f040402;

        public static int px_771=0x7f040403;

        public static int px_772=0x7f040404;

        public static int px_773=0x7f040405;

        public static int px_774=0x7f040406;

        public static int px_775=0x7f040407;

        public static int px_776=0x7f040408;

        public static int px_777=0x7f040409;

        public static int px_778=0x7f04040a;

        public static int px_779=0x7f04040b;

        public static int px_78=0x7f04040c;

        public static int px_780=0x7f04040d;

        public static int px_781=0x7f04040e;

        public static int px_782=0x7f04040f;

        public static int px_783=0x7f040410;

        public static int px_784=0x7f040411;

        public static int px_785=0x7f040412;

        public static int px_786=0x7f040413;

        public static int px_787=0x7f040414;

        public static int px_788=0x7f040415;

        public static int px_789=0x7f040416;

        public static int px_79=0x7f040417;

        public static int px_790=0x7f040418;

        public static int px_791=0x7f040419;

        public static int px_792=0x7f04041a;

        public static int px_793=0x7f04041b;

        public static int px_794=0x7f04041c;

        public static int px_795=0x7f04041d;

        public static int px_796=0x7f04041e;

        public static int px_797=0x7f04041f;

        public static int px_798=0x7f040420;

        public static int px_799=0x7f040421;

        public static int px_8=0x7f040422;

        public static int px_80=0x7f040423;

        public static int px_800=0x7f040424;

        public static int px_801=0x7f040425;

        public static int px_802=0x7f040426;

        public static int px_803=0x7f040427;

        public static int px_804=0x7f040428;

        public static int px_805=0x7f040429;

        public static int px_806=0x7f04042a;

        public static int px_807=0x7f04042b;

        public static int px_808=0x7f04042c;

        public static int px_809=0x7f04042d;

        public static int px_81=0x7f04042e;

        public static int px_810=0x7f04042f;

        public static int px_811=0x7f040430;

        public static int px_812=0x7f040431;

        public static int px_813=0x7f040432;

        public static int px_814=0x7f040433;

        public static int px_815=0x7f040434;

        public static int px_816=0x7f040435;

        public static int px_817=0x7f040436;

        public static int px_818=0x7f040437;

        public static int px_819=0x7f040438;

        public static int px_82=0x7f040439;

        public static int px_820=0x7f04043a;

        public static int px_821=0x7f04043b;

        public static int px_822=0x7f04043c;

        public static int px_823=0x7f04043d;

        public static int px_824=0x7f04043e;

        public static int px_825=0x7f04043f;

        public static int px_826=0x7f040440;

        public static int px_827=0x7f040441;

        public static int px_828=0x7f040442;

        public static int px_829=0x7f040443;

        public static int px_83=0x7f040444;

        public static int px_830=0x7f040445;

        public static int px_831=0x7f040446;

        public static int px_832=0x7f040447;

        public static int px_833=0x7f040448;

        public static int px_834=0x7f040449;

        public static int px_835=0x7f04044a;

        public static int px_836=0x7f04044b;

        public static int px_837=0x7f04044c;

        public static int px_838=0x7f04044d;

        public static int px_839=0x7f04044e;

        public static int px_84=0x7f04044f;

        public static int px_840=0x7f040450;

        public static int px_841=0x7f040451;

        public static int px_842=0x7f040452;

        public static int px_843=0x7f040453;

        public static int px_844=0x7f040454;

        public static int px_845=0x7f040455;

        public static int px_846=0x7f040456;

        public static int px_847=0x7f040457;

        public static int px_848=0x7f040458;

        public static int px_849=0x7f040459;

        public static int px_85=0x7f04045a;

        public static int px_850=0x7f04045b;

        public static int px_851=0x7f04045c;

        public static int px_852=0x7f04045d;

        public static int px_853=0x7f04045e;

        public static int px_854=0x7f04045f;

        public static int px_855=0x7f040460;

        public static int px_856=0x7f040461;

        public static int px_857=0x7f040462;

        public static int px_858=0x7f040463;

        public static int px_859=0x7f040464;

        public static int px_86=0x7f040465;

        public static int px_860=0x7f040466;

        public static int px_861=0x7f040467;

        public static int px_862=0x7f040468;

        public static int px_863=0x7f040469;

        public static int px_864=0x7f04046a;

        public static int px_865=0x7f04046b;

        public static int px_866=0x7f04046c;

        public static int px_867=0x7f04046d;

        public static int px_868=0x7f04046e;

        public static int px_869=0x7f04046f;

        public static int px_87=0x7f040470;

        public static int px_870=0x7f040471;

        public static int px_871=0x7f040472;

        public static int px_872=0x7f040473;

        public static int px_873=0x7f040474;

        public static int px_874=0x7f040475;

        public static int px_875=0x7f040476;

        public static int px_876=0x7f040477;

        public static int px_877=0x7f040478;

        public static int px_878=0x7f040479;

        public static int px_879=0x7f04047a;

        public static int px_88=0x7f04047b;

        public static int px_880=0x7f04047c;

        public static int px_881=0x7f04047d;

        public static int px_882=0x7f04047e;

        public static int px_883=0x7f04047f;

        public static int px_884=0x7f040480;

        public static int px_885=0x7f040481;

        public static int px_886=0x7f040482;

        public static int px_887=0x7f040483;

        public static int px_888=0x7f040484;

        public static int px_889=0x7f040485;

        public static int px_89=0x7f040486;

        public static int px_890=0x7f040487;

        public static int px_891=0x7f040488;

        public static int px_892=0x7f040489;

        public static int px_893=0x7f04048a;

        public static int px_894=0x7f04048b;

        public static int px_895=0x7f04048c;

        public static int px_896=0x7f04048d;

        public static int px_897=0x7f04048e;

        public static int px_898=0x7f04048f;

        public static int px_899=0x7f040490;

        public static int px_9=0x7f040491;

        public static int px_90=0x7f040492;

        public static int px_900=0x7f040493;

        public static int px_901=0x7f040494;

        public static int px_902=0x7f040495;

        public static int px_903=0x7f040496;

        public static int px_904=0x7f040497;

        public static int px_905=0x7f040498;

        public static int px_906=0x7f040499;

        public static int px_907=0x7f04049a;

        public static int px_908=0x7f04049b;

        public static int px_909=0x7f04049c;

        public static int px_91=0x7f04049d;

        public static int px_910=0x7f04049e;

        public static int px_911=0x7f04049f;

        public static int px_912=0x7f0404a0;

        public static int px_913=0x7f0404a1;

        public static int px_914=0x7f0404a2;

        public static int px_915=0x7f0404a3;

        public static int px_916=0x7f0404a4;

        public static int px_917=0x7f0404a5;

        public static int px_918=0x7f0404a6;

        public static int px_919=0x7f0404a7;

        public static int px_92=0x7f0404a8;

        public static int px_920=0x7f0404a9;

        public static int px_921=0x7f0404aa;

        public static int px_922=0x7f0404ab;

        public static int px_923=0x7f0404ac;

        public static int px_924=0x7f0404ad;

        public static int px_925=0x7f0404ae;

        public static int px_926=0x7f0404af;

        public static int px_927=0x7f0404b0;

        public static int px_928=0x7f0404b1;

        public static int px_929=0x7f0404b2;

        public static int px_93=0x7f0404b3;

        public static int px_930=0x7f0404b4;

        public static int px_931=0x7f0404b5;

        public static int px_932=0x7f0404b6;

        public static int px_933=0x7f0404b7;

        public static int px_934=0x7f0404b8;

        public static int px_935=0x7f0404b9;

        public static int px_936=0x7f0404ba;

        public static int px_937=0x7f0404bb;

        public static int px_938=0x7f0404bc;

        public static int px_939=0x7f0404bd;

        public static int px_94=0x7f0404be;

        public static int px_940=0x7f0404bf;

        public static int px_941=0x7f0404c0;

        public static int px_942=0x7f0404c1;

        public static int px_943=0x7f0404c2;

        public static int px_944=0x7f0404c3;

        public static int px_945=0x7f0404c4;

        public static int px_946=0x7f0404c5;

        public static int px_947=0x7f0404c6;

        public static int px_948=0x7f0404c7;

        public static int px_949=0x7f0404c8;

        public static int px_95=0x7f0404c9;

        public static int px_950=0x7f0404ca;

        public static int px_951=0x7f0404cb;

        public static int px_952=0x7f0404cc;

        public static int px_953=0x7f0404cd;

        public static int px_954=0x7f0404ce;

        public static int px_955=0x7f0404cf;

        public static int px_956=0x7f0404d0;

        public static int px_957=0x7f0404d1;

        public static int px_958=0x7f0404d2;

        public static int px_959=0x7f0404d3;

        public static int px_96=0x7f0404d4;

        public static int px_960=0x7f0404d5;

        public static int px_961=0x7f0404d6;

        public static int px_962=0x7f0404d7;

        public static int px_963=0x7f0404d8;

        public static int px_964=0x7f0404d9;

        public static int px_965=0x7f0404da;

        public static int px_966=0x7f0404db;

        public static int px_967=0x7f0404dc;

        public static int px_968=0x7f0404dd;

        public static int px_969=0x7f0404de;

        public static int px_97=0x7f0404df;

        public static int px_970=0x7f0404e0;

        public static int px_971=0x7f0404e1;

        public static int px_972=0x7f0404e2;

        public static int px_973=0x7f0404e3;

        public static int px_974=0x7f0404e4;

        public static int px_975=0x7f0404e5;

        public static int px_976=0x7f0404e6;

        public static int px_977=0x7f0404e7;

        public static int px_978=0x7f0404e8;

        public static int px_979=0x7f0404e9;

        public static int px_98=0x7f0404ea;

        public static int px_980=0x7f0404eb;

        public static int px_981=0x7f0404ec;

        public static int px_982=0x7f0404ed;

        public static int px_983=0x7f0404ee;

        public static int px_984=0x7f0404ef;

        public static int px_985=0x7f0404f0;

        public static int px_986=0x7f0404f1;

        public static int px_987=0x7f0404f2;

        public static int px_988=0x7f0404f3;

        public static int px_989=0x7f0404f4;

        public static int px_99=0x7f0404f5;

        public static int px_990=0x7f0404f6;

        public static int px_991=0x7f0404f7;

        public static int px_992=0x7f0404f8;

        public static int px_993=0x7f0404f9;

        public static int px_994=0x7f0404fa;

        public static int px_995=0x7f0404fb;

        public static int px_996=0x7f0404fc;

        public static int px_997=0x7f0404fd;

        public static int px_998=0x7f0404fe;

        public static int px_999=0x7f0404ff;

        private dimen() {}
    }

    public static final class drawable {
        public static int drawable_content_progressbar=0x7f050000;

        public static int hn669_gamenotice_bg=0x7f050001;

        public static int hn669_gamenotice_bg_chuanqi=0x7f050002;

        public static int hn669_gamenotice_content_banckground=0x7f050003;

        public static int hn669_icon_account=0x7f050004;

        public static int hn669_icon_back=0x7f050005;

        public static int hn669_icon_cellphone=0x7f050006;

        public static int hn669_icon_idcard=0x7f050007;

        public static int hn669_icon_notice=0x7f050008;

        public static int hn669_icon_password=0x7f050009;

        public static int hn669_icon_quick_register=0x7f05000a;

        public static int hn669_icon_realname=0x7f05000b;

        public static int hn669_icon_realname_alipy=0x7f05000c;

        public static int hn669_icon_realname_self=0x7f05000d;

        public static int hn669_icon_realname_tip=0x7f05000e;

        public static int hn669_icon_verify=0x7f05000f;

        public static int hn669_platformcoin_edit_bg=0x7f050010;

        public static int hn669_redpackage_gray_banckground=0x7f050011;

        public static int hn669_redpackage_gridview_banckground=0x7f050012;

        public static int hn669_redpackage_gridview_banckground_select=0x7f050013;

        public static int hn669_redpackage_item_banckground_disable=0x7f050014;

        public static int hn669_redpackage_item_banckground_enable=0x7f050015;

        public static int hn669_selector_button_background=0x7f050016;

        public static int hn669_selector_cancel_button_background=0x7f050017;

        public static int hn669_selector_redpackage_button=0x7f050018;

        public static int hn669_shape_global_white_banckground=0x7f050019;

        public static int hn669_shape_globle_banckground=0x7f05001a;

        public static int hn669_shape_globle_edittext_banckground=0x7f05001b;

        public static int hn669_shape_globle_window_banckground=0x7f05001c;

        public static int hnssn_account_selector_checkbox=0x7f05001d;

        public static int hnssn_account_selector_textcolor=0x7f05001e;

        public static int hnssn_animate_auto_login_progressbar=0x7f05001f;

        public static int hnssn_bg_platformcoin_money_select=0x7f050020;

        public static int hnssn_bg_platformcoint_type_select=0x7f050021;

        public static int hnssn_btton_game_notice=0x7f050022;

        public static int hnssn_float_window_message_background=0x7f050023;

        public static int hnssn_gamenotice_list_nomal=0x7f050024;

        public static int hnssn_gamenotice_list_nomal_chuanqi=0x7f050025;

        public static int hnssn_gamenotice_list_select=0x7f050026;

        public static int hnssn_icon_activity_clouse=0x7f050027;

        public static int hnssn_icon_browser_back=0x7f050028;

        public static int hnssn_icon_browser_exit=0x7f050029;

        public static int hnssn_icon_browser_forward=0x7f05002a;

        public static int hnssn_icon_browser_refresh=0x7f05002b;

        public static int hnssn_icon_checkbox_checked=0x7f05002c;

        public static int hnssn_icon_checkbox_checked_account=0x7f05002d;

        public static int hnssn_icon_checkbox_checked_payment=0x7f05002e;

        public static int hnssn_icon_checkbox_unchecked=0x7f05002f;

        public static int hnssn_icon_checkbox_unchecked_account=0x7f050030;

        public static int hnssn_icon_checkbox_unchecked_payment=0x7f050031;

        public static int hnssn_icon_coin=0x7f050032;

        public static int hnssn_icon_default_head_sculpture=0x7f050033;

        public static int hnssn_icon_default_user=0x7f050034;

        public static int hnssn_icon_forward=0x7f050035;

        public static int hnssn_icon_forward_arrow=0x7f050036;

        public static int hnssn_icon_game_notice_close=0x7f050037;

        public static int hnssn_icon_logo=0x7f050038;

        public static int hnssn_icon_logo2=0x7f050039;

        public static int hnssn_icon_payment_close=0x7f05003a;

        public static int hnssn_icon_payment_discount=0x7f05003b;

        public static int hnssn_icon_payment_more=0x7f05003c;

        public static int hnssn_icon_platformcoin_back=0x7f05003d;

        public static int hnssn_icon_platformcoin_close=0x7f05003e;

        public static int hnssn_icon_progressbar=0x7f05003f;

        public static int hnssn_icon_switch_login=0x7f050040;

        public static int hnssn_icon_version_update=0x7f050041;

        public static int hnssn_icon_window_close=0x7f050042;

        public static int hnssn_layer_version_update_progressbar=0x7f050043;

        public static int hnssn_payment_background=0x7f050044;

        public static int hnssn_payment_background_bottom_item=0x7f050045;

        public static int hnssn_payment_selector_checkbox=0x7f050046;

        public static int hnssn_red_dot_background=0x7f050047;

        public static int hnssn_redpackage_alipay=0x7f050048;

        public static int hnssn_redpackage_avatar=0x7f050049;

        public static int hnssn_redpackage_icon1=0x7f05004a;

        public static int hnssn_redpackage_icon2=0x7f05004b;

        public static int hnssn_redpackage_icon3=0x7f05004c;

        public static int hnssn_redpackage_icon4=0x7f05004d;

        public static int hnssn_redpackage_item_line=0x7f05004e;

        public static int hnssn_redpackage_item_line_unable=0x7f05004f;

        public static int hnssn_redpackage_redpackage=0x7f050050;

        public static int hnssn_redpackage_redpackage_disable=0x7f050051;

        public static int hnssn_redpackage_selector_linecolor=0x7f050052;

        public static int hnssn_redpackage_selector_textcolor=0x7f050053;

        public static int hnssn_selector_checkbox_user_protocol=0x7f050054;

        public static int hnssn_selector_listview_item_background=0x7f050055;

        public static int hnssn_selector_version_update_cancel_background=0x7f050056;

        public static int hnssn_selector_version_update_confirm_background=0x7f050057;

        public static int hnssn_theme_background=0x7f050058;

        public static int innner_transparent=0x7f050059;

        public static int wan_dialog_advertisement_image=0x7f050063;

        public static int wan_extensionbar_bottom_divider_bg_shape=0x7f050064;

        public static int wan_extensionbar_content_bg_shape=0x7f050065;

        public static int wan_extensionbar_content_progressbar=0x7f050066;

        public static int wan_extensionbar_customservice_land_selector=0x7f050067;

        public static int wan_extensionbar_customservice_port_selector=0x7f050068;

        public static int wan_extensionbar_gifts_land_selector=0x7f050069;

        public static int wan_extensionbar_gifts_port_selector=0x7f05006a;

        public static int wan_extensionbar_left_divider_bg_shape=0x7f05006b;

        public static int wan_extensionbar_me_land_selector=0x7f05006c;

        public static int wan_extensionbar_me_port_selector=0x7f05006d;

        public static int wan_extensionbar_strategy_land_selector=0x7f05006e;

        public static int wan_extensionbar_strategy_port_selector=0x7f05006f;

        public static int wan_extensionbar_transparent_shape=0x7f050070;

        public static int wan_icon_close_normal=0x7f050071;

        public static int wan_icon_dropdown_delete_item=0x7f050072;

        public static int wan_icon_extensionbar_customservice_normal_land=0x7f050073;

        public static int wan_icon_extensionbar_customservice_normal_port=0x7f050074;

        public static int wan_icon_extensionbar_customservice_press_land=0x7f050075;

        public static int wan_icon_extensionbar_customservice_press_port=0x7f050076;

        public static int wan_icon_extensionbar_gifts_normal_land=0x7f050077;

        public static int wan_icon_extensionbar_gifts_normal_port=0x7f050078;

        public static int wan_icon_extensionbar_gifts_press_land=0x7f050079;

        public static int wan_icon_extensionbar_gifts_press_port=0x7f05007a;

        public static int wan_icon_extensionbar_inner_shadow=0x7f05007b;

        public static int wan_icon_extensionbar_inner_shadow_top=0x7f05007c;

        public static int wan_icon_extensionbar_me_normal_land=0x7f05007d;

        public static int wan_icon_extensionbar_me_normal_port=0x7f05007e;

        public static int wan_icon_extensionbar_me_press_land=0x7f05007f;

        public static int wan_icon_extensionbar_me_press_port=0x7f050080;

        public static int wan_icon_extensionbar_strategy_normal_land=0x7f050081;

        public static int wan_icon_extensionbar_strategy_normal_port=0x7f050082;

        public static int wan_icon_extensionbar_strategy_press_land=0x7f050083;

        public static int wan_icon_extensionbar_strategy_press_port=0x7f050084;

        public static int wan_icon_float_extensionbar_land=0x7f050085;

        public static int wan_icon_float_extensionbar_land_hongbao=0x7f050086;

        public static int wan_icon_float_extensionbar_port=0x7f050087;

        public static int wan_icon_float_window=0x7f050088;

        public static int wan_icon_float_window_hongbao=0x7f050089;

        public static int wan_icon_float_window_left=0x7f05008a;

        public static int wan_icon_float_window_left_hongbao=0x7f05008b;

        public static int wan_icon_float_window_right=0x7f05008c;

        public static int wan_icon_float_window_right_hongbao=0x7f05008d;

        public static int wan_icon_goback_land=0x7f05008e;

        public static int wan_icon_goback_port=0x7f05008f;

        public static int wan_icon_pay_alipay=0x7f050090;

        public static int wan_icon_pay_weixin=0x7f050091;

        public static int wan_icon_popup_down=0x7f050092;

        public static int wan_icon_popup_up=0x7f050093;

        public static int wan_layerlist_login_dropdown_popup=0x7f050094;

        public static int wan_progressbar_loading_bg=0x7f050095;

        public static int wan_selector_button_login_spinner=0x7f050096;

        public static int wan_selector_item_bg_white=0x7f050097;

        public static int wan_shape_exit_bg=0x7f050098;

        public static int wan_shape_platform_button=0x7f050099;

        private drawable() {}
    }

    public static final class id {
        public static int account_login_layout=0x7f060000;

        public static int activity_account_head_sculpture=0x7f060001;

        public static int activity_account_login_btn=0x7f060002;

        public static int activity_account_return_login=0x7f060003;

        public static int activity_account_user_account_lv=0x7f060004;

        public static int activity_account_user_cellphone=0x7f060005;

        public static int activity_bind_identification_card=0x7f060006;

        public static int activity_bind_identification_name=0x7f060007;

        public static int activity_bindphone_finish_btn=0x7f060008;

        public static int activity_bindphone_layout=0x7f060009;

        public static int activity_bindphone_next_btn=0x7f06000a;

        public static int activity_bindphone_number_et=0x7f06000b;

        public static int activity_bindphone_send_verify_btn=0x7f06000c;

        public static int activity_bindphone_submit_btn=0x7f06000d;

        public static int activity_bindphone_title_name=0x7f06000e;

        public static int activity_bindphone_title_subtitle=0x7f06000f;

        public static int activity_bindphone_verify_code_et=0x7f060010;

        public static int activity_bindphone_viewpager=0x7f060011;

        public static int activity_extendsionbar_activity_image=0x7f060012;

        public static int activity_extendsionbar_content_goback=0x7f060013;

        public static int activity_extendsionbar_content_progressbar=0x7f060014;

        public static int activity_extendsionbar_content_remote=0x7f060015;

        public static int activity_extendsionbar_content_title=0x7f060016;

        public static int activity_extendsionbar_content_vs=0x7f060017;

        public static int activity_extendsionbar_content_webview=0x7f060018;

        public static int activity_extendsionbar_divider_customservice=0x7f060019;

        public static int activity_extendsionbar_divider_customservice_dot=0x7f06001a;

        public static int activity_extendsionbar_divider_gifts=0x7f06001b;

        public static int activity_extendsionbar_divider_gifts_dot=0x7f06001c;

        public static int activity_extendsionbar_divider_me=0x7f06001d;

        public static int activity_extendsionbar_divider_me_dot=0x7f06001e;

        public static int activity_extendsionbar_divider_strategy=0x7f06001f;

        public static int activity_extendsionbar_divider_strategy_dot=0x7f060020;

        public static int activity_extendsionbar_drawer_content=0x7f060021;

        public static int activity_extendsionbar_drawer_divider=0x7f060022;

        public static int activity_extendsionbar_redPackage_layout=0x7f060023;

        public static int activity_extendsionbar_tabhost_vs=0x7f060024;

        public static int activity_forgetpassword_account_et=0x7f060025;

        public static int activity_forgetpassword_finish_btn=0x7f060026;

        public static int activity_forgetpassword_password_et=0x7f060027;

        public static int activity_forgetpassword_send_verifycode_btn=0x7f060028;

        public static int activity_forgetpassword_submit_btn=0x7f060029;

        public static int activity_forgetpassword_switch_btn=0x7f06002a;

        public static int activity_forgetpassword_verifycode_et=0x7f06002b;

        public static int activity_guest_register_account_login=0x7f06002c;

        public static int activity_guest_register_account_register=0x7f06002d;

        public static int activity_guest_register_sumbit_btn=0x7f06002e;

        public static int activity_h5pay_progressbar=0x7f06002f;

        public static int activity_login_account_et=0x7f060030;

        public static int activity_login_account_parent=0x7f060031;

        public static int activity_login_cellphone_number_et=0x7f060032;

        public static int activity_login_cellphone_register_btn=0x7f060033;

        public static int activity_login_cellphone_send_verify_btn=0x7f060034;

        public static int activity_login_cellphone_submit_btn=0x7f060035;

        public static int activity_login_cellphone_verify_code_et=0x7f060036;

        public static int activity_login_finish_btn=0x7f060037;

        public static int activity_login_forget_password_btn=0x7f060038;

        public static int activity_login_onekey_register_btn=0x7f060039;

        public static int activity_login_password_et=0x7f06003a;

        public static int activity_login_register_btn=0x7f06003b;

        public static int activity_login_spinner_imgbtn=0x7f06003c;

        public static int activity_login_submit_btn=0x7f06003d;

        public static int activity_login_switch_btn=0x7f06003e;

        public static int activity_login_switch_icon=0x7f06003f;

        public static int activity_login_switch_text=0x7f060040;

        public static int activity_login_title_text=0x7f060041;

        public static int activity_login_type_viewpager=0x7f060042;

        public static int activity_payment_finish=0x7f060043;

        public static int activity_quick_register_account_content=0x7f060044;

        public static int activity_quick_register_enter_game=0x7f060045;

        public static int activity_quick_register_password_content=0x7f060046;

        public static int activity_quick_register_save_screenshot=0x7f060047;

        public static int activity_quick_register_screenshot=0x7f060048;

        public static int activity_register_password_switch=0x7f060049;

        public static int activity_register_private=0x7f06004a;

        public static int activity_register_return=0x7f06004b;

        public static int activity_register_sumbit_btn=0x7f06004c;

        public static int activity_register_user_account=0x7f06004d;

        public static int activity_register_user_password=0x7f06004e;

        public static int activity_register_user_protocol_btn=0x7f06004f;

        public static int activity_register_user_protocol_cbox=0x7f060050;

        public static int activity_tip_confirm_btn=0x7f060051;

        public static int activity_tip_content_img=0x7f060052;

        public static int activity_tip_message_splite_line=0x7f060053;

        public static int activity_tip_message_tv=0x7f060054;

        public static int activity_weixin_h5pay_webview=0x7f060055;

        public static int customview_float_window_icon=0x7f060056;

        public static int customview_float_window_message=0x7f060057;

        public static int dialog_confirm_btn=0x7f060058;

        public static int dialog_confirm_message_tv=0x7f060059;

        public static int dialog_exitapp_cancel_btn=0x7f06005a;

        public static int dialog_exitapp_confim_btn=0x7f06005b;

        public static int dialog_exitapp_content_img=0x7f06005c;

        public static int fragment_auto_login_account_text=0x7f06005e;

        public static int fragment_auto_login_progressbar=0x7f06005f;

        public static int fragment_auto_login_switch_account=0x7f060060;

        public static int fragment_certifies_alipay=0x7f060061;

        public static int fragment_certifies_shoudong=0x7f060062;

        public static int fragment_certifies_tip_confirm=0x7f060063;

        public static int fragment_certifies_tip_message=0x7f060064;

        public static int gamenotice_button=0x7f060065;

        public static int gamenotice_close=0x7f060066;

        public static int gamenotice_content=0x7f060067;

        public static int gamenotice_listview=0x7f060068;

        public static int gamenotice_title=0x7f060069;

        public static int hnssn_activity_center_browser=0x7f06006a;

        public static int hnssn_activity_center_browser_back=0x7f06006b;

        public static int hnssn_activity_center_browser_exit=0x7f06006c;

        public static int hnssn_activity_center_browser_forward=0x7f06006d;

        public static int hnssn_activity_center_browser_refresh=0x7f06006e;

        public static int hnssn_activity_center_content=0x7f06006f;

        public static int hnssn_activity_center_footer=0x7f060070;

        public static int hnssn_activity_center_progressbar=0x7f060071;

        public static int hnssn_activity_center_split_line=0x7f060072;

        public static int hnssn_activity_center_title=0x7f060073;

        public static int hnssn_activity_payment_goods_discount_price=0x7f060074;

        public static int hnssn_activity_payment_goods_price=0x7f060075;

        public static int hnssn_activity_payment_more=0x7f060076;

        public static int hnssn_activity_payment_submit=0x7f060077;

        public static int hnssn_activity_payment_type_lv=0x7f060078;

        public static int hnssn_gamenotice_title=0x7f060079;

        public static int hnssn_item_account_checkbox=0x7f06007a;

        public static int hnssn_item_account_icon=0x7f06007b;

        public static int hnssn_item_account_name=0x7f06007c;

        public static int hnssn_item_activity_image=0x7f06007d;

        public static int hnssn_item_activity_mark=0x7f06007e;

        public static int hnssn_item_activity_title=0x7f06007f;

        public static int hnssn_item_payment_checkbox=0x7f060080;

        public static int hnssn_item_payment_description=0x7f060081;

        public static int hnssn_item_payment_description2=0x7f060082;

        public static int hnssn_item_payment_icon=0x7f060083;

        public static int hnssn_item_payment_title=0x7f060084;

        public static int id_verify_copy=0x7f060085;

        public static int id_verify_image=0x7f060086;

        public static int id_verify_name=0x7f060087;

        public static int item_boundphone=0x7f060088;

        public static int item_platformcoin_bg=0x7f060089;

        public static int item_platformcoin_date=0x7f06008a;

        public static int item_platformcoin_icon=0x7f06008b;

        public static int item_platformcoin_money=0x7f06008c;

        public static int item_platformcoin_subtitle=0x7f06008d;

        public static int item_platformcoin_title=0x7f06008e;

        public static int item_platformcoin_type=0x7f06008f;

        public static int login_account_account=0x7f060090;

        public static int login_dorpdown_item_delete=0x7f060091;

        public static int login_dorpdown_item_title=0x7f060092;

        public static int notice_layout=0x7f060094;

        public static int platform_coin_account=0x7f06009e;

        public static int platform_coin_balance=0x7f06009f;

        public static int platform_coin_bili=0x7f0600a0;

        public static int platform_coin_close=0x7f0600a1;

        public static int platform_coin_confirm=0x7f0600a2;

        public static int platform_coin_detail=0x7f0600a3;

        public static int platform_coin_money=0x7f0600a4;

        public static int platform_coin_money_gird=0x7f0600a5;

        public static int platform_coin_type_gird=0x7f0600a6;

        public static int platformcoin_detail_list=0x7f0600a7;

        public static int sdk_reg_relayout=0x7f0600a8;

        public static int textView10=0x7f0600a9;

        public static int tip_content=0x7f0600aa;

        public static int tip_content2=0x7f0600ab;

        public static int tip_title=0x7f0600ac;

        private id() {}
    }

    public static final class layout {
        public static int inner_activity_account_lists=0x7f070000;

        public static int inner_activity_activity_center=0x7f070001;

        public static int inner_activity_bind_phone=0x7f070002;

        public static int inner_activity_float_extensionbar=0x7f070003;

        public static int inner_activity_forget_password=0x7f070004;

        public static int inner_activity_guest_register=0x7f070005;

        public static int inner_activity_login=0x7f070006;

        public static int inner_activity_payment=0x7f070007;

        public static int inner_activity_platform_coin=0x7f070008;

        public static int inner_activity_platform_detail=0x7f070009;

        public static int inner_activity_quick_register=0x7f07000a;

        public static int inner_activity_register=0x7f07000b;

        public static int inner_activity_tip=0x7f07000c;

        public static int inner_activity_tip_init=0x7f07000d;

        public static int inner_activity_weixin_h5pay=0x7f07000e;

        public static int inner_adapter_login_spinner=0x7f07000f;

        public static int inner_customview_float_window=0x7f070010;

        public static int inner_dialog_confirm=0x7f070011;

        public static int inner_dialog_exit_app=0x7f070012;

        public static int inner_dialog_progress=0x7f070013;

        public static int inner_dialog_veryfy_faild_tip=0x7f070014;

        public static int inner_fragment_auto_login=0x7f070015;

        public static int inner_fragment_bind_cellphone=0x7f070016;

        public static int inner_fragment_certifies_choose=0x7f070017;

        public static int inner_fragment_certifies_tip=0x7f070018;

        public static int inner_fragment_game_notice=0x7f070019;

        public static int inner_fragment_game_notice_chuanqi=0x7f07001a;

        public static int inner_fragment_realname_verify=0x7f07001b;

        public static int inner_fragment_realname_verify_phone=0x7f07001c;

        public static int inner_include_viewstub_login_account=0x7f07001d;

        public static int inner_include_viewstub_login_account_private=0x7f07001e;

        public static int inner_include_viewstub_login_cellphone=0x7f07001f;

        public static int inner_include_viewstub_login_cellphone_private=0x7f070020;

        public static int inner_inclue_viewstub_extensionbar=0x7f070021;

        public static int inner_inclue_viewstub_tabbar=0x7f070022;

        public static int inner_item_account_info=0x7f070023;

        public static int inner_item_activity_content=0x7f070024;

        public static int inner_item_gamenotice=0x7f070025;

        public static int inner_item_payment_channel=0x7f070026;

        public static int inner_item_platform_detail=0x7f070027;

        public static int inner_item_platform_money=0x7f070028;

        public static int inner_item_platform_type=0x7f070029;

        private layout() {}
    }

    public static final class string {
        public static int hnssn_bind_bingphone=0x7f080001;

        public static int hnssn_bind_getcode=0x7f080002;

        public static int hnssn_bind_identification_card_hint=0x7f080003;

        public static int hnssn_bind_identification_name_hint=0x7f080004;

        public static int hnssn_bind_inputcode=0x7f080005;

        public static int hnssn_bind_realname_authentication=0x7f080006;

        public static int hnssn_bindphone_sumbit_btn=0x7f080007;

        public static int hnssn_certifies_tip_confirm=0x7f080008;

        public static int hnssn_certifies_tip_guest_message=0x7f080009;

        public static int hnssn_certifies_tip_message=0x7f08000a;

        public static int hnssn_certifies_tip_title=0x7f08000b;

        public static int hnssn_certifies_toast_message=0x7f08000c;

        public static int hnssn_finish_exit=0x7f08000d;

        public static int hnssn_finish_exitpop=0x7f08000e;

        public static int hnssn_forget_hint_account=0x7f08000f;

        public static int hnssn_forget_hint_config_number=0x7f080010;

        public static int hnssn_forget_hint_forget_passtord=0x7f080011;

        public static int hnssn_forget_hint_forget_title=0x7f080012;

        public static int hnssn_forget_hint_verify=0x7f080013;

        public static int hnssn_get_captcha=0x7f080014;

        public static int hnssn_h5payhint_cancel=0x7f080015;

        public static int hnssn_h5payhint_faile=0x7f080016;

        public static int hnssn_h5payhint_goods_discount_price=0x7f080017;

        public static int hnssn_h5payhint_goods_price=0x7f080018;

        public static int hnssn_h5payhint_success=0x7f080019;

        public static int hnssn_h5payhint_unknown=0x7f08001a;

        public static int hnssn_h5payhint_webclient_excepition=0x7f08001b;

        public static int hnssn_hint_account=0x7f08001c;

        public static int hnssn_hint_bind_number=0x7f08001d;

        public static int hnssn_hint_captcha=0x7f08001e;

        public static int hnssn_hint_idcard_correct=0x7f08001f;

        public static int hnssn_hint_idcard_number=0x7f080020;

        public static int hnssn_hint_input_realname=0x7f080021;

        public static int hnssn_hint_loginpay=0x7f080022;

        public static int hnssn_hint_network=0x7f080023;

        public static int hnssn_hint_password=0x7f080024;

        public static int hnssn_hint_password_blank=0x7f080025;

        public static int hnssn_hint_password_modify_success=0x7f080026;

        public static int hnssn_hint_paycancel=0x7f080027;

        public static int hnssn_hint_payerror=0x7f080028;

        public static int hnssn_hint_payfails=0x7f080029;

        public static int hnssn_hint_payologin=0x7f08002a;

        public static int hnssn_hint_payreject=0x7f08002b;

        public static int hnssn_hint_paysuccess=0x7f08002c;

        public static int hnssn_hint_phonecurrent=0x7f08002d;

        public static int hnssn_hint_registerfail=0x7f08002e;

        public static int hnssn_hint_requestfail=0x7f08002f;

        public static int hnssn_hint_sendfail=0x7f080030;

        public static int hnssn_hint_surplus=0x7f080031;

        public static int hnssn_hint_telephonenumber=0x7f080032;

        public static int hnssn_hint_union_app=0x7f080033;

        public static int hnssn_hint_wechat_uninstall=0x7f080034;

        public static int hnssn_hint_wxpay=0x7f080035;

        public static int hnssn_login_name_account_hint=0x7f080036;

        public static int hnssn_login_password_hint=0x7f080037;

        public static int hnssn_login_phone_account_hint=0x7f080038;

        public static int hnssn_login_quick=0x7f080039;

        public static int hnssn_login_resgister=0x7f08003a;

        public static int hnssn_login_switch_account=0x7f08003b;

        public static int hnssn_login_switch_cellphone=0x7f08003c;

        public static int hnssn_networkhint=0x7f08003d;

        public static int hnssn_notice_submit_text=0x7f08003e;

        public static int hnssn_pay_table_money=0x7f08003f;

        public static int hnssn_pay_table_paytype=0x7f080040;

        public static int hnssn_pay_table_submit_text=0x7f080041;

        public static int hnssn_pay_title=0x7f080042;

        public static int hnssn_payhint_cancel=0x7f080043;

        public static int hnssn_payhint_error=0x7f080044;

        public static int hnssn_prompt_cancel=0x7f080045;

        public static int hnssn_prompt_confirm=0x7f080046;

        public static int hnssn_prompt_error_tip=0x7f080047;

        public static int hnssn_prompt_forget_password=0x7f080048;

        public static int hnssn_quick_write_external_storage=0x7f080049;

        public static int hnssn_quick_write_external_storage_unsupport=0x7f08004a;

        public static int hnssn_register=0x7f08004b;

        public static int hnssn_register_account=0x7f08004c;

        public static int hnssn_register_auth_hint=0x7f08004d;

        public static int hnssn_register_request_auth_hint=0x7f08004e;

        public static int hnssn_register_return=0x7f08004f;

        public static int hnssn_register_user_protocol=0x7f080050;

        public static int hnssn_register_user_protocol_pattern=0x7f080051;

        public static int hnssn_sdk_account_login=0x7f080052;

        public static int hnssn_sdk_account_register=0x7f080053;

        public static int hnssn_sdk_auto_login_account=0x7f080054;

        public static int hnssn_sdk_auto_login_switch=0x7f080055;

        public static int hnssn_sdk_extensionbar_activity_center=0x7f080056;

        public static int hnssn_sdk_extensionbar_divider_custom_service=0x7f080057;

        public static int hnssn_sdk_extensionbar_divider_game=0x7f080058;

        public static int hnssn_sdk_extensionbar_divider_gifts=0x7f080059;

        public static int hnssn_sdk_extensionbar_divider_me=0x7f08005a;

        public static int hnssn_sdk_extensionbar_divider_strategy=0x7f08005b;

        public static int hnssn_sdk_extensionbar_title=0x7f08005c;

        public static int hnssn_sdk_first_register=0x7f08005d;

        public static int hnssn_sdk_login=0x7f08005e;

        public static int hnssn_sdk_login_cellphone_next=0x7f08005f;

        public static int hnssn_sdk_messag_bindphone_cancel=0x7f080060;

        public static int hnssn_sdk_messag_login_cancel=0x7f080061;

        public static int hnssn_sdk_messag_login_failed=0x7f080062;

        public static int hnssn_sdk_messag_login_successs=0x7f080063;

        public static int hnssn_sdk_messag_not_logged=0x7f080064;

        public static int hnssn_sdk_quick_enter_game=0x7f080065;

        public static int hnssn_sdk_quick_kindly_reminder=0x7f080066;

        public static int hnssn_sdk_quick_register=0x7f080067;

        public static int hnssn_sdk_quick_title=0x7f080068;

        public static int hnssn_sdk_register=0x7f080069;

        public static int hnssn_sdk_save_screenshot=0x7f08006a;

        public static int hnssn_userhint_hint=0x7f08006b;

        public static int hnssn_version_update_cancel=0x7f08006c;

        public static int hnssn_version_update_completed=0x7f08006d;

        public static int hnssn_version_update_confirm=0x7f08006e;

        public static int hnssn_version_update_downloading=0x7f08006f;

        public static int hnssn_version_update_message=0x7f080070;

        public static int hnssn_version_update_pending=0x7f080071;

        public static int hnssn_version_update_title=0x7f080072;

        private string() {}
    }

    public static final class style {
        public static int HN669GlobalAutoDialogTheme=0x7f090000;

        public static int HN669GlobalForwardText=0x7f090001;

        public static int HN669GlobleButton=0x7f090002;

        public static int HN669GlobleEditText=0x7f090003;

        public static int HN669VerticalSpliteLine=0x7f090004;

        public static int hnssn_dialog=0x7f090005;

        private style() {}
    }

    public static final class styleable {
        public static int SwitchView_hasShadow=0;

        public static int SwitchView_isOpened=1;

        public static int SwitchView_primaryColor=2;

        public static int SwitchView_primaryColorDark=3;

        public static int wan669_switch_wan669_switch_stwich=0;

        public static int[] SwitchView={ 0x7f020000, 0x7f020001, 0x7f020002, 0x7f020003 };

        public static int[] wan669_switch={ 0x7f020004 };

        private styleable() {}
    }
}
