/*
 * Gives other code view id numbers to read by field name. Some fields store the number their own
 * name spells. The others copy a value from the app's R.id class when this class is initialized,
 * under the same name, except three that copy R.id.fragment_container under other names. No field
 * is final, so any code can overwrite one, and a reader then gets the last value stored, not the
 * initializer.
 */
package app.res;

/**
 * Every member is static, so an instance would hold nothing. Declaring the class final stops a
 * subclass from adding to this set of names.
 */
public final class IdResources {

    /**
     * Each field in this run holds the number its name spells, so id2131361935 reads 2131361935.
     * Java field names must be unique, so no two of these fields start out with the same value. If
     * a literal is edited without renaming its field, the name no longer tells the value.
     */
    public static int id2131361935 = 2131361935;

    public static int id2131362157 = 2131362157;

    public static int id2131362343 = 2131362343;

    public static int id2131362566 = 2131362566;

    public static int id2131362721 = 2131362721;

    public static int id2131362899 = 2131362899;

    public static int id2131363045 = 2131363045;

    public static int id2131363355 = 2131363355;

    public static int id2131363599 = 2131363599;

    public static int id2131363812 = 2131363812;

    public static int id2131364024 = 2131364024;

    public static int id2131364247 = 2131364247;

    /**
     * Declaration order is not numeric order. This value, 2131361944, comes right after 2131364247
     * above it, so find a number by its field name, not by where it sits.
     */
    public static int id2131361944 = 2131361944;

    public static int id2131362158 = 2131362158;

    public static int id2131362344 = 2131362344;

    public static int id2131362571 = 2131362571;

    public static int id2131362722 = 2131362722;

    public static int id2131362909 = 2131362909;

    public static int id2131363051 = 2131363051;

    public static int id2131363356 = 2131363356;

    public static int id2131363600 = 2131363600;

    public static int id2131363813 = 2131363813;

    public static int id2131364026 = 2131364026;

    public static int id2131364254 = 2131364254;

    public static int id2131361949 = 2131361949;

    public static int id2131362160 = 2131362160;

    public static int id2131362352 = 2131362352;

    public static int id2131362573 = 2131362573;

    public static int id2131362728 = 2131362728;

    public static int id2131362913 = 2131362913;

    public static int id2131363057 = 2131363057;

    public static int id2131363364 = 2131363364;

    public static int id2131363601 = 2131363601;

    public static int id2131363814 = 2131363814;

    public static int id2131364036 = 2131364036;

    public static int id2131364255 = 2131364255;

    public static int id2131361960 = 2131361960;

    public static int id2131362161 = 2131362161;

    public static int id2131362356 = 2131362356;

    public static int id2131362574 = 2131362574;

    public static int id2131362732 = 2131362732;

    public static int id2131362924 = 2131362924;

    public static int id2131363058 = 2131363058;

    public static int id2131363368 = 2131363368;

    public static int id2131363602 = 2131363602;

    public static int id2131363815 = 2131363815;

    public static int id2131364044 = 2131364044;

    public static int id2131364256 = 2131364256;

    public static int id2131361965 = 2131361965;

    public static int id2131362163 = 2131362163;

    public static int id2131362359 = 2131362359;

    public static int id2131362575 = 2131362575;

    public static int id2131362735 = 2131362735;

    public static int id2131362925 = 2131362925;

    public static int id2131363059 = 2131363059;

    public static int id2131363377 = 2131363377;

    public static int id2131363608 = 2131363608;

    public static int id2131363830 = 2131363830;

    public static int id2131364046 = 2131364046;

    public static int id2131364257 = 2131364257;

    public static int id2131361966 = 2131361966;

    public static int id2131362164 = 2131362164;

    public static int id2131362367 = 2131362367;

    public static int id2131362576 = 2131362576;

    public static int id2131362736 = 2131362736;

    public static int id2131362932 = 2131362932;

    public static int id2131363066 = 2131363066;

    public static int id2131363400 = 2131363400;

    public static int id2131363609 = 2131363609;

    public static int id2131363833 = 2131363833;

    public static int id2131364047 = 2131364047;

    public static int id2131364260 = 2131364260;

    public static int id2131361968 = 2131361968;

    public static int id2131362167 = 2131362167;

    public static int id2131362368 = 2131362368;

    public static int id2131362580 = 2131362580;

    public static int id2131362737 = 2131362737;

    public static int id2131362934 = 2131362934;

    public static int id2131363067 = 2131363067;

    public static int id2131363401 = 2131363401;

    public static int id2131363610 = 2131363610;

    public static int id2131363835 = 2131363835;

    public static int id2131364050 = 2131364050;

    public static int id2131364261 = 2131364261;

    public static int id2131361969 = 2131361969;

    public static int id2131362168 = 2131362168;

    public static int id2131362375 = 2131362375;

    public static int id2131362585 = 2131362585;

    public static int id2131362742 = 2131362742;

    public static int id2131362937 = 2131362937;

    public static int id2131363069 = 2131363069;

    public static int id2131363403 = 2131363403;

    public static int id2131363611 = 2131363611;

    public static int id2131363840 = 2131363840;

    public static int id2131364051 = 2131364051;

    public static int id2131364262 = 2131364262;

    public static int id2131361971 = 2131361971;

    public static int id2131362170 = 2131362170;

    public static int id2131362377 = 2131362377;

    public static int id2131362596 = 2131362596;

    public static int id2131362744 = 2131362744;

    public static int id2131362941 = 2131362941;

    public static int id2131363071 = 2131363071;

    public static int id2131363421 = 2131363421;

    public static int id2131363613 = 2131363613;

    public static int id2131363842 = 2131363842;

    public static int id2131364052 = 2131364052;

    public static int id2131364264 = 2131364264;

    public static int id2131361973 = 2131361973;

    public static int id2131362172 = 2131362172;

    public static int id2131362404 = 2131362404;

    public static int id2131362599 = 2131362599;

    public static int id2131362745 = 2131362745;

    public static int id2131362947 = 2131362947;

    public static int id2131363073 = 2131363073;

    public static int id2131363422 = 2131363422;

    public static int id2131363624 = 2131363624;

    public static int id2131363843 = 2131363843;

    public static int id2131364053 = 2131364053;

    public static int id2131364282 = 2131364282;

    public static int id2131361978 = 2131361978;

    public static int id2131362174 = 2131362174;

    public static int id2131362405 = 2131362405;

    public static int id2131362602 = 2131362602;

    public static int id2131362751 = 2131362751;

    public static int id2131362949 = 2131362949;

    public static int id2131363082 = 2131363082;

    public static int id2131363426 = 2131363426;

    public static int id2131363633 = 2131363633;

    public static int id2131363845 = 2131363845;

    public static int id2131364055 = 2131364055;

    public static int id2131364284 = 2131364284;

    public static int id2131361992 = 2131361992;

    public static int id2131362176 = 2131362176;

    public static int id2131362417 = 2131362417;

    public static int id2131362603 = 2131362603;

    public static int id2131362753 = 2131362753;

    public static int id2131362954 = 2131362954;

    public static int id2131363090 = 2131363090;

    public static int id2131363427 = 2131363427;

    public static int id2131363634 = 2131363634;

    public static int id2131363849 = 2131363849;

    public static int id2131364056 = 2131364056;

    public static int id2131364286 = 2131364286;

    public static int id2131361995 = 2131361995;

    public static int id2131362177 = 2131362177;

    public static int id2131362418 = 2131362418;

    public static int id2131362604 = 2131362604;

    public static int id2131362754 = 2131362754;

    public static int id2131362955 = 2131362955;

    public static int id2131363096 = 2131363096;

    public static int id2131363429 = 2131363429;

    public static int id2131363636 = 2131363636;

    public static int id2131363854 = 2131363854;

    public static int id2131364058 = 2131364058;

    public static int id2131364296 = 2131364296;

    public static int id2131361997 = 2131361997;

    public static int id2131362185 = 2131362185;

    public static int id2131362419 = 2131362419;

    public static int id2131362605 = 2131362605;

    public static int id2131362756 = 2131362756;

    public static int id2131362956 = 2131362956;

    public static int id2131363098 = 2131363098;

    public static int id2131363433 = 2131363433;

    public static int id2131363638 = 2131363638;

    public static int id2131363865 = 2131363865;

    public static int id2131364059 = 2131364059;

    public static int id2131364304 = 2131364304;

    public static int id2131361999 = 2131361999;

    public static int id2131362189 = 2131362189;

    public static int id2131362426 = 2131362426;

    public static int id2131362614 = 2131362614;

    public static int id2131362758 = 2131362758;

    public static int id2131362957 = 2131362957;

    public static int id2131363100 = 2131363100;

    public static int id2131363436 = 2131363436;

    public static int id2131363639 = 2131363639;

    public static int id2131363867 = 2131363867;

    public static int id2131364060 = 2131364060;

    public static int id2131364307 = 2131364307;

    public static int id2131362015 = 2131362015;

    public static int id2131362191 = 2131362191;

    public static int id2131362427 = 2131362427;

    public static int id2131362624 = 2131362624;

    public static int id2131362759 = 2131362759;

    public static int id2131362958 = 2131362958;

    public static int id2131363103 = 2131363103;

    public static int id2131363439 = 2131363439;

    public static int id2131363640 = 2131363640;

    public static int id2131363881 = 2131363881;

    public static int id2131364061 = 2131364061;

    public static int id2131364311 = 2131364311;

    public static int id2131362022 = 2131362022;

    public static int id2131362197 = 2131362197;

    public static int id2131362428 = 2131362428;

    public static int id2131362628 = 2131362628;

    public static int id2131362760 = 2131362760;

    public static int id2131362960 = 2131362960;

    public static int id2131363104 = 2131363104;

    public static int id2131363441 = 2131363441;

    public static int id2131363641 = 2131363641;

    public static int id2131363882 = 2131363882;

    public static int id2131364069 = 2131364069;

    public static int id2131362025 = 2131362025;

    public static int id2131362198 = 2131362198;

    public static int id2131362431 = 2131362431;

    public static int id2131362631 = 2131362631;

    public static int id2131362764 = 2131362764;

    public static int id2131362962 = 2131362962;

    public static int id2131363107 = 2131363107;

    public static int id2131363443 = 2131363443;

    public static int id2131363644 = 2131363644;

    public static int id2131363895 = 2131363895;

    public static int id2131364070 = 2131364070;

    public static int id2131362026 = 2131362026;

    public static int id2131362199 = 2131362199;

    public static int id2131362437 = 2131362437;

    public static int id2131362632 = 2131362632;

    public static int id2131362765 = 2131362765;

    public static int id2131362963 = 2131362963;

    public static int id2131363108 = 2131363108;

    public static int id2131363445 = 2131363445;

    public static int id2131363646 = 2131363646;

    public static int id2131363900 = 2131363900;

    public static int id2131364071 = 2131364071;

    public static int id2131362027 = 2131362027;

    public static int id2131362204 = 2131362204;

    public static int id2131362438 = 2131362438;

    public static int id2131362633 = 2131362633;

    public static int id2131362770 = 2131362770;

    public static int id2131362969 = 2131362969;

    public static int id2131363111 = 2131363111;

    public static int id2131363460 = 2131363460;

    public static int id2131363647 = 2131363647;

    public static int id2131363904 = 2131363904;

    public static int id2131364074 = 2131364074;

    public static int id2131362029 = 2131362029;

    public static int id2131362206 = 2131362206;

    public static int id2131362439 = 2131362439;

    public static int id2131362634 = 2131362634;

    public static int id2131362772 = 2131362772;

    public static int id2131362973 = 2131362973;

    public static int id2131363112 = 2131363112;

    public static int id2131363473 = 2131363473;

    public static int id2131363651 = 2131363651;

    public static int id2131363908 = 2131363908;

    public static int id2131364097 = 2131364097;

    public static int id2131362033 = 2131362033;

    public static int id2131362210 = 2131362210;

    public static int id2131362442 = 2131362442;

    public static int id2131362643 = 2131362643;

    public static int id2131362777 = 2131362777;

    public static int id2131362976 = 2131362976;

    public static int id2131363114 = 2131363114;

    public static int id2131363475 = 2131363475;

    public static int id2131363653 = 2131363653;

    public static int id2131363911 = 2131363911;

    public static int id2131364105 = 2131364105;

    public static int id2131362035 = 2131362035;

    public static int id2131362211 = 2131362211;

    public static int id2131362446 = 2131362446;

    public static int id2131362644 = 2131362644;

    public static int id2131362782 = 2131362782;

    public static int id2131362977 = 2131362977;

    public static int id2131363116 = 2131363116;

    public static int id2131363480 = 2131363480;

    public static int id2131363655 = 2131363655;

    public static int id2131363912 = 2131363912;

    public static int id2131364109 = 2131364109;

    public static int id2131362037 = 2131362037;

    public static int id2131362213 = 2131362213;

    public static int id2131362447 = 2131362447;

    public static int id2131362645 = 2131362645;

    public static int id2131362783 = 2131362783;

    public static int id2131362978 = 2131362978;

    public static int id2131363121 = 2131363121;

    public static int id2131363485 = 2131363485;

    public static int id2131363664 = 2131363664;

    public static int id2131363914 = 2131363914;

    public static int id2131364110 = 2131364110;

    public static int id2131362042 = 2131362042;

    public static int id2131362214 = 2131362214;

    public static int id2131362453 = 2131362453;

    public static int id2131362652 = 2131362652;

    public static int id2131362785 = 2131362785;

    public static int id2131362979 = 2131362979;

    public static int id2131363122 = 2131363122;

    public static int id2131363487 = 2131363487;

    public static int id2131363665 = 2131363665;

    public static int id2131363917 = 2131363917;

    public static int id2131364117 = 2131364117;

    public static int id2131362047 = 2131362047;

    public static int id2131362215 = 2131362215;

    public static int id2131362459 = 2131362459;

    public static int id2131362654 = 2131362654;

    public static int id2131362801 = 2131362801;

    public static int id2131362980 = 2131362980;

    public static int id2131363123 = 2131363123;

    public static int id2131363492 = 2131363492;

    public static int id2131363672 = 2131363672;

    public static int id2131363918 = 2131363918;

    public static int id2131364119 = 2131364119;

    public static int id2131361805 = 2131361805;

    public static int id2131362048 = 2131362048;

    public static int id2131362216 = 2131362216;

    public static int id2131362460 = 2131362460;

    public static int id2131362655 = 2131362655;

    public static int id2131362802 = 2131362802;

    public static int id2131362981 = 2131362981;

    public static int id2131363124 = 2131363124;

    public static int id2131363498 = 2131363498;

    public static int id2131363677 = 2131363677;

    public static int id2131363919 = 2131363919;

    public static int id2131364123 = 2131364123;

    public static int id2131361845 = 2131361845;

    public static int id2131362054 = 2131362054;

    public static int id2131362231 = 2131362231;

    public static int id2131362462 = 2131362462;

    public static int id2131362656 = 2131362656;

    public static int id2131362805 = 2131362805;

    public static int id2131362982 = 2131362982;

    public static int id2131363181 = 2131363181;

    public static int id2131363503 = 2131363503;

    public static int id2131363678 = 2131363678;

    public static int id2131363920 = 2131363920;

    public static int id2131364131 = 2131364131;

    public static int id2131361846 = 2131361846;

    public static int id2131362059 = 2131362059;

    public static int id2131362232 = 2131362232;

    public static int id2131362463 = 2131362463;

    public static int id2131362657 = 2131362657;

    public static int id2131362806 = 2131362806;

    public static int id2131362983 = 2131362983;

    public static int id2131363185 = 2131363185;

    public static int id2131363511 = 2131363511;

    public static int id2131363680 = 2131363680;

    public static int id2131363923 = 2131363923;

    public static int id2131364132 = 2131364132;

    public static int id2131361847 = 2131361847;

    public static int id2131362061 = 2131362061;

    public static int id2131362242 = 2131362242;

    public static int id2131362477 = 2131362477;

    public static int id2131362674 = 2131362674;

    public static int id2131362807 = 2131362807;

    public static int id2131362984 = 2131362984;

    public static int id2131363192 = 2131363192;

    public static int id2131363520 = 2131363520;

    public static int id2131363681 = 2131363681;

    public static int id2131363928 = 2131363928;

    public static int id2131364165 = 2131364165;

    public static int id2131361850 = 2131361850;

    public static int id2131362066 = 2131362066;

    public static int id2131362244 = 2131362244;

    public static int id2131362479 = 2131362479;

    public static int id2131362675 = 2131362675;

    public static int id2131362809 = 2131362809;

    public static int id2131362985 = 2131362985;

    public static int id2131363198 = 2131363198;

    public static int id2131363527 = 2131363527;

    public static int id2131363682 = 2131363682;

    public static int id2131363929 = 2131363929;

    public static int id2131364167 = 2131364167;

    public static int id2131361857 = 2131361857;

    public static int id2131362067 = 2131362067;

    public static int id2131362246 = 2131362246;

    public static int id2131362481 = 2131362481;

    public static int id2131362682 = 2131362682;

    public static int id2131362810 = 2131362810;

    public static int id2131362987 = 2131362987;

    public static int id2131363200 = 2131363200;

    public static int id2131363528 = 2131363528;

    public static int id2131363683 = 2131363683;

    public static int id2131363932 = 2131363932;

    public static int id2131364171 = 2131364171;

    public static int id2131361866 = 2131361866;

    public static int id2131362068 = 2131362068;

    public static int id2131362251 = 2131362251;

    public static int id2131362483 = 2131362483;

    public static int id2131362683 = 2131362683;

    public static int id2131362812 = 2131362812;

    public static int id2131362990 = 2131362990;

    public static int id2131363205 = 2131363205;

    public static int id2131363533 = 2131363533;

    public static int id2131363695 = 2131363695;

    public static int id2131363938 = 2131363938;

    public static int id2131364186 = 2131364186;

    public static int id2131361867 = 2131361867;

    public static int id2131362069 = 2131362069;

    public static int id2131362256 = 2131362256;

    public static int id2131362486 = 2131362486;

    public static int id2131362686 = 2131362686;

    public static int id2131362817 = 2131362817;

    public static int id2131362991 = 2131362991;

    public static int id2131363206 = 2131363206;

    public static int id2131363534 = 2131363534;

    public static int id2131363697 = 2131363697;

    public static int id2131363958 = 2131363958;

    public static int id2131364187 = 2131364187;

    public static int id2131361873 = 2131361873;

    public static int id2131362070 = 2131362070;

    public static int id2131362262 = 2131362262;

    public static int id2131362488 = 2131362488;

    public static int id2131362688 = 2131362688;

    public static int id2131362827 = 2131362827;

    public static int id2131362992 = 2131362992;

    public static int id2131363218 = 2131363218;

    public static int id2131363538 = 2131363538;

    public static int id2131363720 = 2131363720;

    public static int id2131363959 = 2131363959;

    public static int id2131364192 = 2131364192;

    public static int id2131361876 = 2131361876;

    public static int id2131362071 = 2131362071;

    public static int id2131362270 = 2131362270;

    public static int id2131362493 = 2131362493;

    public static int id2131362691 = 2131362691;

    public static int id2131362832 = 2131362832;

    public static int id2131362995 = 2131362995;

    public static int id2131363254 = 2131363254;

    public static int id2131363542 = 2131363542;

    public static int id2131363724 = 2131363724;

    public static int id2131363962 = 2131363962;

    public static int id2131364195 = 2131364195;

    public static int id2131361877 = 2131361877;

    public static int id2131362073 = 2131362073;

    public static int id2131362272 = 2131362272;

    public static int id2131362495 = 2131362495;

    public static int id2131362693 = 2131362693;

    public static int id2131362833 = 2131362833;

    public static int id2131362998 = 2131362998;

    public static int id2131363259 = 2131363259;

    public static int id2131363546 = 2131363546;

    public static int id2131363725 = 2131363725;

    public static int id2131363964 = 2131363964;

    public static int id2131364196 = 2131364196;

    public static int id2131361878 = 2131361878;

    public static int id2131362076 = 2131362076;

    public static int id2131362277 = 2131362277;

    public static int id2131362505 = 2131362505;

    public static int id2131362694 = 2131362694;

    public static int id2131362834 = 2131362834;

    public static int id2131363000 = 2131363000;

    public static int id2131363264 = 2131363264;

    public static int id2131363548 = 2131363548;

    public static int id2131363732 = 2131363732;

    public static int id2131363968 = 2131363968;

    public static int id2131364201 = 2131364201;

    public static int id2131361879 = 2131361879;

    public static int id2131362080 = 2131362080;

    public static int id2131362286 = 2131362286;

    public static int id2131362508 = 2131362508;

    public static int id2131362695 = 2131362695;

    public static int id2131362835 = 2131362835;

    public static int id2131363009 = 2131363009;

    public static int id2131363269 = 2131363269;

    public static int id2131363550 = 2131363550;

    public static int id2131363733 = 2131363733;

    public static int id2131363971 = 2131363971;

    public static int id2131364204 = 2131364204;

    public static int id2131361885 = 2131361885;

    public static int id2131362086 = 2131362086;

    public static int id2131362290 = 2131362290;

    public static int id2131362511 = 2131362511;

    public static int id2131362700 = 2131362700;

    public static int id2131362840 = 2131362840;

    public static int id2131363010 = 2131363010;

    public static int id2131363270 = 2131363270;

    public static int id2131363553 = 2131363553;

    public static int id2131363744 = 2131363744;

    public static int id2131363978 = 2131363978;

    public static int id2131364207 = 2131364207;

    public static int id2131361889 = 2131361889;

    public static int id2131362087 = 2131362087;

    public static int id2131362304 = 2131362304;

    public static int id2131362522 = 2131362522;

    public static int id2131362701 = 2131362701;

    public static int id2131362844 = 2131362844;

    public static int id2131363017 = 2131363017;

    public static int id2131363282 = 2131363282;

    public static int id2131363554 = 2131363554;

    public static int id2131363763 = 2131363763;

    public static int id2131363981 = 2131363981;

    public static int id2131364215 = 2131364215;

    public static int id2131361890 = 2131361890;

    public static int id2131362108 = 2131362108;

    public static int id2131362306 = 2131362306;

    public static int id2131362523 = 2131362523;

    public static int id2131362702 = 2131362702;

    public static int id2131362851 = 2131362851;

    public static int id2131363020 = 2131363020;

    public static int id2131363283 = 2131363283;

    public static int id2131363555 = 2131363555;

    public static int id2131363769 = 2131363769;

    public static int id2131363983 = 2131363983;

    public static int id2131364219 = 2131364219;

    public static int id2131361893 = 2131361893;

    public static int id2131362110 = 2131362110;

    public static int id2131362307 = 2131362307;

    public static int id2131362535 = 2131362535;

    public static int id2131362703 = 2131362703;

    public static int id2131362852 = 2131362852;

    public static int id2131363029 = 2131363029;

    public static int id2131363284 = 2131363284;

    public static int id2131363556 = 2131363556;

    public static int id2131363782 = 2131363782;

    public static int id2131363987 = 2131363987;

    public static int id2131364220 = 2131364220;

    public static int id2131361894 = 2131361894;

    public static int id2131362129 = 2131362129;

    public static int id2131362308 = 2131362308;

    public static int id2131362536 = 2131362536;

    public static int id2131362704 = 2131362704;

    public static int id2131362858 = 2131362858;

    public static int id2131363030 = 2131363030;

    public static int id2131363314 = 2131363314;

    public static int id2131363560 = 2131363560;

    public static int id2131363784 = 2131363784;

    public static int id2131363996 = 2131363996;

    public static int id2131364222 = 2131364222;

    public static int id2131361902 = 2131361902;

    public static int id2131362130 = 2131362130;

    public static int id2131362313 = 2131362313;

    public static int id2131362542 = 2131362542;

    public static int id2131362705 = 2131362705;

    public static int id2131362870 = 2131362870;

    public static int id2131363031 = 2131363031;

    public static int id2131363318 = 2131363318;

    public static int id2131363563 = 2131363563;

    public static int id2131363785 = 2131363785;

    public static int id2131363998 = 2131363998;

    public static int id2131364224 = 2131364224;

    public static int id2131361903 = 2131361903;

    public static int id2131362132 = 2131362132;

    public static int id2131362314 = 2131362314;

    public static int id2131362544 = 2131362544;

    public static int id2131362706 = 2131362706;

    public static int id2131362878 = 2131362878;

    public static int id2131363032 = 2131363032;

    public static int id2131363327 = 2131363327;

    public static int id2131363571 = 2131363571;

    public static int id2131363790 = 2131363790;

    public static int id2131364005 = 2131364005;

    public static int id2131364227 = 2131364227;

    public static int id2131361912 = 2131361912;

    public static int id2131362137 = 2131362137;

    public static int id2131362317 = 2131362317;

    public static int id2131362545 = 2131362545;

    public static int id2131362708 = 2131362708;

    public static int id2131362879 = 2131362879;

    public static int id2131363037 = 2131363037;

    public static int id2131363329 = 2131363329;

    public static int id2131363572 = 2131363572;

    public static int id2131363791 = 2131363791;

    public static int id2131364012 = 2131364012;

    public static int id2131364232 = 2131364232;

    public static int id2131361919 = 2131361919;

    public static int id2131362140 = 2131362140;

    public static int id2131362318 = 2131362318;

    public static int id2131362548 = 2131362548;

    public static int id2131362709 = 2131362709;

    public static int id2131362881 = 2131362881;

    public static int id2131363038 = 2131363038;

    public static int id2131363330 = 2131363330;

    public static int id2131363573 = 2131363573;

    public static int id2131363793 = 2131363793;

    public static int id2131364013 = 2131364013;

    public static int id2131364233 = 2131364233;

    public static int id2131361920 = 2131361920;

    public static int id2131362141 = 2131362141;

    public static int id2131362328 = 2131362328;

    public static int id2131362552 = 2131362552;

    public static int id2131362710 = 2131362710;

    public static int id2131362883 = 2131362883;

    public static int id2131363039 = 2131363039;

    public static int id2131363336 = 2131363336;

    public static int id2131363581 = 2131363581;

    public static int id2131363795 = 2131363795;

    public static int id2131364015 = 2131364015;

    public static int id2131364235 = 2131364235;

    public static int id2131361922 = 2131361922;

    public static int id2131362149 = 2131362149;

    public static int id2131362329 = 2131362329;

    public static int id2131362554 = 2131362554;

    public static int id2131362711 = 2131362711;

    public static int id2131362886 = 2131362886;

    public static int id2131363040 = 2131363040;

    public static int id2131363337 = 2131363337;

    public static int id2131363589 = 2131363589;

    public static int id2131363796 = 2131363796;

    public static int id2131364017 = 2131364017;

    public static int id2131364238 = 2131364238;

    public static int id2131361924 = 2131361924;

    public static int id2131362151 = 2131362151;

    public static int id2131362331 = 2131362331;

    public static int id2131362555 = 2131362555;

    public static int id2131362712 = 2131362712;

    public static int id2131362888 = 2131362888;

    public static int id2131363041 = 2131363041;

    public static int id2131363351 = 2131363351;

    public static int id2131363590 = 2131363590;

    public static int id2131363797 = 2131363797;

    public static int id2131364019 = 2131364019;

    public static int id2131364239 = 2131364239;

    public static int id2131361926 = 2131361926;

    public static int id2131362155 = 2131362155;

    public static int id2131362340 = 2131362340;

    public static int id2131362565 = 2131362565;

    public static int id2131362717 = 2131362717;

    public static int id2131362894 = 2131362894;

    public static int id2131363042 = 2131363042;

    public static int id2131363352 = 2131363352;

    public static int id2131363593 = 2131363593;

    public static int id2131363798 = 2131363798;

    public static int id2131364021 = 2131364021;

    public static int id2131364242 = 2131364242;

  // Names that code reads; each value is the app resource of that name.
  public static int B4 = com.zennetec.mobilesky.R.id.B4;
  /**
   * Each short name here copies the R.id field spelled exactly the same way, letter case included.
   * Moving one of these fields to a different R.id name changes every reader of it.
   */
  public static int C2 = com.zennetec.mobilesky.R.id.C2;
  /**
   * D2 here and d2 further down read two R.id names that differ only in letter case. Java treats
   * them as separate fields, so typing one for the other reads a different resource.
   */
  public static int D2 = com.zennetec.mobilesky.R.id.D2;
  /**
   * FRAGMENT_CONTAINER, fragmentContainer and fragment_container each copy their own R.id name.
   * Only fragment_container is the one that the three scanner fields copy as well.
   */
  public static int FRAGMENT_CONTAINER = com.zennetec.mobilesky.R.id.FRAGMENT_CONTAINER;
  public static int G1 = com.zennetec.mobilesky.R.id.G1;
  public static int J = com.zennetec.mobilesky.R.id.J;
  public static int K2 = com.zennetec.mobilesky.R.id.K2;
  public static int K9 = com.zennetec.mobilesky.R.id.K9;
  /**
   * OFFLINE_CLOUD, offlineCloud, offline_cloud, offline_cloud_view and corner_offline_cloud each
   * copy a differently spelled R.id name. Choosing among them by meaning alone can pick the wrong
   * view.
   */
  public static int OFFLINE_CLOUD = com.zennetec.mobilesky.R.id.OFFLINE_CLOUD;
  /**
   * R2 and the later r2 differ only in case and read two separate R.id names.
   */
  public static int R2 = com.zennetec.mobilesky.R.id.R2;
  public static int R3 = com.zennetec.mobilesky.R.id.R3;
  /**
   * Many names come in camelCase and snake_case pairs, such as actionButton and action_button or
   * cloudView and cloud_view. Each field of a pair copies its own R.id name, so the two spellings
   * are not interchangeable.
   */
  public static int actionButton = com.zennetec.mobilesky.R.id.actionButton;
  public static int actionFavorite = com.zennetec.mobilesky.R.id.actionFavorite;
  public static int actionFrame = com.zennetec.mobilesky.R.id.actionFrame;
  public static int actionInfo = com.zennetec.mobilesky.R.id.actionInfo;
  public static int action_button = com.zennetec.mobilesky.R.id.action_button;
  public static int action_confirm = com.zennetec.mobilesky.R.id.action_confirm;
  public static int action_delete = com.zennetec.mobilesky.R.id.action_delete;
  public static int action_favorite = com.zennetec.mobilesky.R.id.action_favorite;
  public static int action_layout = com.zennetec.mobilesky.R.id.action_layout;
  /**
   * This field sits among the action_ names rather than with the other s names, so an alphabetical
   * scan for it will miss it here.
   */
  public static int secondary_instruction_container = com.zennetec.mobilesky.R.id.secondary_instruction_container;
  public static int action_mark_read = com.zennetec.mobilesky.R.id.action_mark_read;
  public static int action_mark_unread = com.zennetec.mobilesky.R.id.action_mark_unread;
  public static int action_search = com.zennetec.mobilesky.R.id.action_search;
  public static int action_sync = com.zennetec.mobilesky.R.id.action_sync;
  public static int activityContainer = com.zennetec.mobilesky.R.id.activityContainer;
  public static int activityLayout = com.zennetec.mobilesky.R.id.activityLayout;
  public static int activityList = com.zennetec.mobilesky.R.id.activityList;
  public static int appBarLayout = com.zennetec.mobilesky.R.id.appBarLayout;
  public static int app_bar = com.zennetec.mobilesky.R.id.app_bar;
  public static int application_content_drawer_layout = com.zennetec.mobilesky.R.id.application_content_drawer_layout;
  public static int arrow_icon = com.zennetec.mobilesky.R.id.arrow_icon;
  public static int attachmentContainer = com.zennetec.mobilesky.R.id.attachmentContainer;
  public static int attachment_image = com.zennetec.mobilesky.R.id.attachment_image;
  public static int backButton = com.zennetec.mobilesky.R.id.backButton;
  public static int backgroundView = com.zennetec.mobilesky.R.id.backgroundView;
  public static int badge_label = com.zennetec.mobilesky.R.id.badge_label;
  public static int bannerIcon = com.zennetec.mobilesky.R.id.bannerIcon;
  public static int bannerMessage = com.zennetec.mobilesky.R.id.bannerMessage;
  public static int bannerTitle = com.zennetec.mobilesky.R.id.bannerTitle;
  public static int bar_chart_viewer = com.zennetec.mobilesky.R.id.bar_chart_viewer;
  // The barcode row's scanner goes into its layout's fragment container (banner_switch: the view its binding knows as fragment_container).
  public static int barcode_scanner_fragment = com.zennetec.mobilesky.R.id.fragment_container;
  public static int barrier = com.zennetec.mobilesky.R.id.barrier;
  public static int bottomSpacer = com.zennetec.mobilesky.R.id.bottomSpacer;
  public static int bottom_barrier = com.zennetec.mobilesky.R.id.bottom_barrier;
  public static int bottom_layout = com.zennetec.mobilesky.R.id.bottom_layout;
  public static int bottom_spacer = com.zennetec.mobilesky.R.id.bottom_spacer;
  public static int buttonContainer = com.zennetec.mobilesky.R.id.buttonContainer;
  public static int button_bar = com.zennetec.mobilesky.R.id.button_bar;
  public static int button_container = com.zennetec.mobilesky.R.id.button_container;
  public static int calendar_layout = com.zennetec.mobilesky.R.id.calendar_layout;
  public static int calendar_view = com.zennetec.mobilesky.R.id.calendar_view;
  public static int cameraHiddenToggleHidden = com.zennetec.mobilesky.R.id.cameraHiddenToggleHidden;
  public static int cameraHiddenToggleShown = com.zennetec.mobilesky.R.id.cameraHiddenToggleShown;
  public static int cameraShownToggleHidden = com.zennetec.mobilesky.R.id.cameraShownToggleHidden;
  public static int cameraShownToggleShown = com.zennetec.mobilesky.R.id.cameraShownToggleShown;
  public static int campaign_image_layout = com.zennetec.mobilesky.R.id.campaign_image_layout;
  public static int cardContainer = com.zennetec.mobilesky.R.id.cardContainer;
  public static int cardDetails = com.zennetec.mobilesky.R.id.cardDetails;
  public static int cardEndIcon = com.zennetec.mobilesky.R.id.cardEndIcon;
  public static int cardImage = com.zennetec.mobilesky.R.id.cardImage;
  public static int cardView = com.zennetec.mobilesky.R.id.cardView;
  public static int card_content = com.zennetec.mobilesky.R.id.card_content;
  public static int card_footer = com.zennetec.mobilesky.R.id.card_footer;
  public static int card_icon = com.zennetec.mobilesky.R.id.card_icon;
  public static int card_label = com.zennetec.mobilesky.R.id.card_label;
  public static int card_view = com.zennetec.mobilesky.R.id.card_view;
  public static int carouselFrame = com.zennetec.mobilesky.R.id.carouselFrame;
  public static int carouselList = com.zennetec.mobilesky.R.id.carouselList;
  public static int cell_container = com.zennetec.mobilesky.R.id.cell_container;
  public static int centerFooter = com.zennetec.mobilesky.R.id.centerFooter;
  public static int center_end_guideline = com.zennetec.mobilesky.R.id.center_end_guideline;
  public static int center_start_guideline = com.zennetec.mobilesky.R.id.center_start_guideline;
  public static int chart = com.zennetec.mobilesky.R.id.chart;
  public static int chart_button = com.zennetec.mobilesky.R.id.chart_button;
  public static int chart_card = com.zennetec.mobilesky.R.id.chart_card;
  public static int chart_divider = com.zennetec.mobilesky.R.id.chart_divider;
  public static int chart_row = com.zennetec.mobilesky.R.id.chart_row;
  public static int chart_text = com.zennetec.mobilesky.R.id.chart_text;
  public static int chat_layout = com.zennetec.mobilesky.R.id.chat_layout;
  public static int child_fragment_container = com.zennetec.mobilesky.R.id.child_fragment_container;
  public static int circular_text = com.zennetec.mobilesky.R.id.circular_text;
  public static int clearIcon = com.zennetec.mobilesky.R.id.clearIcon;
  public static int clearSignature = com.zennetec.mobilesky.R.id.clearSignature;
  public static int closeButtonBackground = com.zennetec.mobilesky.R.id.closeButtonBackground;
  public static int closeButtonIcon = com.zennetec.mobilesky.R.id.closeButtonIcon;
  public static int close_button = com.zennetec.mobilesky.R.id.close_button;
  public static int cloudView = com.zennetec.mobilesky.R.id.cloudView;
  public static int cloud_view = com.zennetec.mobilesky.R.id.cloud_view;
  public static int cloud_view_container = com.zennetec.mobilesky.R.id.cloud_view_container;
  public static int compose_content = com.zennetec.mobilesky.R.id.compose_content;
  public static int compose_view = com.zennetec.mobilesky.R.id.compose_view;
  public static int constraint_container = com.zennetec.mobilesky.R.id.constraint_container;
  public static int constraint_layout = com.zennetec.mobilesky.R.id.constraint_layout;
  public static int contentContainer = com.zennetec.mobilesky.R.id.contentContainer;
  public static int contentLayout = com.zennetec.mobilesky.R.id.contentLayout;
  public static int content_container = com.zennetec.mobilesky.R.id.content_container;
  public static int content_frame = com.zennetec.mobilesky.R.id.content_frame;
  public static int content_layout = com.zennetec.mobilesky.R.id.content_layout;
  public static int content_text = com.zennetec.mobilesky.R.id.content_text;
  public static int coordinatorLayout = com.zennetec.mobilesky.R.id.coordinatorLayout;
  public static int coordinator_layout = com.zennetec.mobilesky.R.id.coordinator_layout;
  public static int corner_offline_cloud = com.zennetec.mobilesky.R.id.corner_offline_cloud;
  public static int corner_offline_cloud_view = com.zennetec.mobilesky.R.id.corner_offline_cloud_view;
  public static int d2 = com.zennetec.mobilesky.R.id.d2;
  public static int dayPicker = com.zennetec.mobilesky.R.id.dayPicker;
  public static int day_of_month_text = com.zennetec.mobilesky.R.id.day_of_month_text;
  public static int detail = com.zennetec.mobilesky.R.id.detail;
  public static int detailBottomDivider = com.zennetec.mobilesky.R.id.detailBottomDivider;
  public static int detailDivider = com.zennetec.mobilesky.R.id.detailDivider;
  public static int detailIcon = com.zennetec.mobilesky.R.id.detailIcon;
  public static int detailSubtitleText = com.zennetec.mobilesky.R.id.detailSubtitleText;
  public static int detailTitleText = com.zennetec.mobilesky.R.id.detailTitleText;
  public static int detailValueText = com.zennetec.mobilesky.R.id.detailValueText;
  public static int detail_container = com.zennetec.mobilesky.R.id.detail_container;
  public static int details_layout = com.zennetec.mobilesky.R.id.details_layout;
  public static int dismiss = com.zennetec.mobilesky.R.id.dismiss;
  public static int disposableTag = com.zennetec.mobilesky.R.id.disposableTag;
  public static int divider = com.zennetec.mobilesky.R.id.divider;
  public static int dividerLayer = com.zennetec.mobilesky.R.id.dividerLayer;
  public static int divider_bottom = com.zennetec.mobilesky.R.id.divider_bottom;
  public static int divider_middle = com.zennetec.mobilesky.R.id.divider_middle;
  public static int divider_top = com.zennetec.mobilesky.R.id.divider_top;
  public static int divider_view = com.zennetec.mobilesky.R.id.divider_view;
  public static int downloadFileView = com.zennetec.mobilesky.R.id.downloadFileView;
  public static int download_file_view = com.zennetec.mobilesky.R.id.download_file_view;
  public static int drawer_header = com.zennetec.mobilesky.R.id.drawer_header;
  public static int email_layout = com.zennetec.mobilesky.R.id.email_layout;
  public static int endGuideline = com.zennetec.mobilesky.R.id.endGuideline;
  public static int endIcon = com.zennetec.mobilesky.R.id.endIcon;
  public static int end_guideline = com.zennetec.mobilesky.R.id.end_guideline;
  public static int end_icon = com.zennetec.mobilesky.R.id.end_icon;
  public static int end_picker = com.zennetec.mobilesky.R.id.end_picker;
  public static int environmentSpacer = com.zennetec.mobilesky.R.id.environmentSpacer;
  public static int environment_divider = com.zennetec.mobilesky.R.id.environment_divider;
  public static int environment_frame = com.zennetec.mobilesky.R.id.environment_frame;
  public static int expand = com.zennetec.mobilesky.R.id.expand;
  public static int expand_icon = com.zennetec.mobilesky.R.id.expand_icon;
  public static int fillerFooter = com.zennetec.mobilesky.R.id.fillerFooter;
  public static int filterInputLayout = com.zennetec.mobilesky.R.id.filterInputLayout;
  public static int filter_recycler_view = com.zennetec.mobilesky.R.id.filter_recycler_view;
  public static int findView_filterView = com.zennetec.mobilesky.R.id.findView_filterView;
  public static int firstBottomViewSize = com.zennetec.mobilesky.R.id.firstBottomViewSize;
  public static int firstImage = com.zennetec.mobilesky.R.id.firstImage;
  public static int first_card = com.zennetec.mobilesky.R.id.first_card;
  public static int fixed_alpha_view = com.zennetec.mobilesky.R.id.fixed_alpha_view;
  public static int floor_spinner = com.zennetec.mobilesky.R.id.floor_spinner;
  public static int footerCard = com.zennetec.mobilesky.R.id.footerCard;
  public static int footer_container = com.zennetec.mobilesky.R.id.footer_container;
  public static int fragmentContainer = com.zennetec.mobilesky.R.id.fragmentContainer;
  /**
   * Four fields end up holding this one value: this field, barcode_scanner_fragment,
   * qrScannerContainer and qr_scanner_container. A lookup through any of the four reaches the same
   * view. Each field took its own copy of the int when the class was initialized, so reassigning
   * this field later leaves the other three unchanged.
   */
  public static int fragment_container = com.zennetec.mobilesky.R.id.fragment_container;
  public static int frame = com.zennetec.mobilesky.R.id.frame;
  public static int frameContainer = com.zennetec.mobilesky.R.id.frameContainer;
  public static int frameLayout = com.zennetec.mobilesky.R.id.frameLayout;
  public static int frame_container = com.zennetec.mobilesky.R.id.frame_container;
  public static int frame_layout = com.zennetec.mobilesky.R.id.frame_layout;
  public static int g4 = com.zennetec.mobilesky.R.id.g4;
  public static int geniusResultsRecyclerView = com.zennetec.mobilesky.R.id.geniusResultsRecyclerView;
  public static int groupedRecyclerView = com.zennetec.mobilesky.R.id.groupedRecyclerView;
  public static int guideline = com.zennetec.mobilesky.R.id.guideline;
  public static int headerActionContainer = com.zennetec.mobilesky.R.id.headerActionContainer;
  public static int headerBackground = com.zennetec.mobilesky.R.id.headerBackground;
  public static int headerBarrier = com.zennetec.mobilesky.R.id.headerBarrier;
  public static int headerContainer = com.zennetec.mobilesky.R.id.headerContainer;
  public static int headerLeadingText = com.zennetec.mobilesky.R.id.headerLeadingText;
  public static int headerList = com.zennetec.mobilesky.R.id.headerList;
  public static int headerTrailingText = com.zennetec.mobilesky.R.id.headerTrailingText;
  public static int header_barrier = com.zennetec.mobilesky.R.id.header_barrier;
  public static int header_container = com.zennetec.mobilesky.R.id.header_container;
  public static int header_content = com.zennetec.mobilesky.R.id.header_content;
  public static int header_icon = com.zennetec.mobilesky.R.id.header_icon;
  public static int header_image = com.zennetec.mobilesky.R.id.header_image;
  public static int header_layout = com.zennetec.mobilesky.R.id.header_layout;
  public static int header_message = com.zennetec.mobilesky.R.id.header_message;
  public static int header_progress = com.zennetec.mobilesky.R.id.header_progress;
  public static int header_text = com.zennetec.mobilesky.R.id.header_text;
  public static int header_title = com.zennetec.mobilesky.R.id.header_title;
  public static int heading_item = com.zennetec.mobilesky.R.id.heading_item;
  public static int help_icon = com.zennetec.mobilesky.R.id.help_icon;
  public static int home_content = com.zennetec.mobilesky.R.id.home_content;
  public static int home_fab = com.zennetec.mobilesky.R.id.home_fab;
  public static int hourPicker = com.zennetec.mobilesky.R.id.hourPicker;
  public static int icon = com.zennetec.mobilesky.R.id.icon;
  public static int iconImage = com.zennetec.mobilesky.R.id.iconImage;
  public static int iconView = com.zennetec.mobilesky.R.id.iconView;
  public static int icon_button = com.zennetec.mobilesky.R.id.icon_button;
  public static int icon_frame = com.zennetec.mobilesky.R.id.icon_frame;
  public static int icon_view = com.zennetec.mobilesky.R.id.icon_view;
  public static int idSearchAutocomplete = com.zennetec.mobilesky.R.id.idSearchAutocomplete;
  public static int idSearchResults = com.zennetec.mobilesky.R.id.idSearchResults;
  public static int idSearchSuggestions = com.zennetec.mobilesky.R.id.idSearchSuggestions;
  public static int image = com.zennetec.mobilesky.R.id.image;
  public static int imageView = com.zennetec.mobilesky.R.id.imageView;
  public static int image_view = com.zennetec.mobilesky.R.id.image_view;
  public static int indicator = com.zennetec.mobilesky.R.id.indicator;
  public static int infoPanel = com.zennetec.mobilesky.R.id.infoPanel;
  public static int innerCard = com.zennetec.mobilesky.R.id.innerCard;
  public static int innerLayout = com.zennetec.mobilesky.R.id.innerLayout;
  public static int inputCard = com.zennetec.mobilesky.R.id.inputCard;
  public static int inputContainer = com.zennetec.mobilesky.R.id.inputContainer;
  public static int inputField = com.zennetec.mobilesky.R.id.inputField;
  public static int input_barrier = com.zennetec.mobilesky.R.id.input_barrier;
  public static int input_card = com.zennetec.mobilesky.R.id.input_card;
  public static int input_container = com.zennetec.mobilesky.R.id.input_container;
  public static int input_content = com.zennetec.mobilesky.R.id.input_content;
  public static int input_edit_text = com.zennetec.mobilesky.R.id.input_edit_text;
  public static int input_frame = com.zennetec.mobilesky.R.id.input_frame;
  public static int input_item = com.zennetec.mobilesky.R.id.input_item;
  public static int input_layout = com.zennetec.mobilesky.R.id.input_layout;
  public static int input_progress = com.zennetec.mobilesky.R.id.input_progress;
  public static int input_recycler = com.zennetec.mobilesky.R.id.input_recycler;
  public static int input_title = com.zennetec.mobilesky.R.id.input_title;
  public static int instanceListContainer = com.zennetec.mobilesky.R.id.instanceListContainer;
  public static int itemImage = com.zennetec.mobilesky.R.id.itemImage;
  public static int item_action = com.zennetec.mobilesky.R.id.item_action;
  public static int item_card = com.zennetec.mobilesky.R.id.item_card;
  public static int item_list = com.zennetec.mobilesky.R.id.item_list;
  public static int ivAvatar = com.zennetec.mobilesky.R.id.ivAvatar;
  public static int k6 = com.zennetec.mobilesky.R.id.k6;
  /**
   * The digit keys are ten separate fields, key_0 through key_9, with key_backspace after them.
   * They are not an array, so a digit cannot index into them; each is read by its own name.
   */
  public static int key_0 = com.zennetec.mobilesky.R.id.key_0;
  public static int key_1 = com.zennetec.mobilesky.R.id.key_1;
  public static int key_2 = com.zennetec.mobilesky.R.id.key_2;
  public static int key_3 = com.zennetec.mobilesky.R.id.key_3;
  public static int key_4 = com.zennetec.mobilesky.R.id.key_4;
  public static int key_5 = com.zennetec.mobilesky.R.id.key_5;
  public static int key_6 = com.zennetec.mobilesky.R.id.key_6;
  public static int key_7 = com.zennetec.mobilesky.R.id.key_7;
  public static int key_8 = com.zennetec.mobilesky.R.id.key_8;
  public static int key_9 = com.zennetec.mobilesky.R.id.key_9;
  public static int key_backspace = com.zennetec.mobilesky.R.id.key_backspace;
  public static int label = com.zennetec.mobilesky.R.id.label;
  public static int labelBarrier = com.zennetec.mobilesky.R.id.labelBarrier;
  public static int labelText = com.zennetec.mobilesky.R.id.labelText;
  public static int label_barrier = com.zennetec.mobilesky.R.id.label_barrier;
  public static int label_container = com.zennetec.mobilesky.R.id.label_container;
  public static int label_layout = com.zennetec.mobilesky.R.id.label_layout;
  public static int label_separator = com.zennetec.mobilesky.R.id.label_separator;
  public static int language_list = com.zennetec.mobilesky.R.id.language_list;
  public static int layoutAdd = com.zennetec.mobilesky.R.id.layoutAdd;
  public static int line_chart_viewer = com.zennetec.mobilesky.R.id.line_chart_viewer;
  public static int linear_layout = com.zennetec.mobilesky.R.id.linear_layout;
  public static int listDivider = com.zennetec.mobilesky.R.id.listDivider;
  public static int list_container = com.zennetec.mobilesky.R.id.list_container;
  public static int list_icon = com.zennetec.mobilesky.R.id.list_icon;
  public static int list_recycler = com.zennetec.mobilesky.R.id.list_recycler;
  public static int list_recycler_view = com.zennetec.mobilesky.R.id.list_recycler_view;
  public static int list_title = com.zennetec.mobilesky.R.id.list_title;
  public static int list_view_stub = com.zennetec.mobilesky.R.id.list_view_stub;
  public static int logo_layout = com.zennetec.mobilesky.R.id.logo_layout;
  public static int lyContent = com.zennetec.mobilesky.R.id.lyContent;
  public static int mainLayout = com.zennetec.mobilesky.R.id.mainLayout;
  public static int mapBarrier = com.zennetec.mobilesky.R.id.mapBarrier;
  public static int mapContentGroup = com.zennetec.mobilesky.R.id.mapContentGroup;
  public static int mapFooterFrame = com.zennetec.mobilesky.R.id.mapFooterFrame;
  public static int mapFragmentId = com.zennetec.mobilesky.R.id.mapFragmentId;
  public static int mapFrame = com.zennetec.mobilesky.R.id.mapFrame;
  public static int mapGuideline = com.zennetec.mobilesky.R.id.mapGuideline;
  public static int mapOverlay = com.zennetec.mobilesky.R.id.mapOverlay;
  public static int mapOverlayGroup = com.zennetec.mobilesky.R.id.mapOverlayGroup;
  public static int mapRecyclerView = com.zennetec.mobilesky.R.id.mapRecyclerView;
  public static int mapView = com.zennetec.mobilesky.R.id.mapView;
  public static int map_container = com.zennetec.mobilesky.R.id.map_container;
  public static int markerLayout = com.zennetec.mobilesky.R.id.markerLayout;
  public static int markerOverlayView = com.zennetec.mobilesky.R.id.markerOverlayView;
  public static int markerSpace = com.zennetec.mobilesky.R.id.markerSpace;
  public static int marker_body = com.zennetec.mobilesky.R.id.marker_body;
  public static int marker_count_badge = com.zennetec.mobilesky.R.id.marker_count_badge;
  public static int marker_count_container = com.zennetec.mobilesky.R.id.marker_count_container;
  public static int marker_count_label = com.zennetec.mobilesky.R.id.marker_count_label;
  public static int marker_dot = com.zennetec.mobilesky.R.id.marker_dot;
  public static int marker_icon = com.zennetec.mobilesky.R.id.marker_icon;
  public static int marker_selected_icon = com.zennetec.mobilesky.R.id.marker_selected_icon;
  public static int member_container = com.zennetec.mobilesky.R.id.member_container;
  public static int menuFilter = com.zennetec.mobilesky.R.id.menuFilter;
  public static int menu_container = com.zennetec.mobilesky.R.id.menu_container;
  public static int menu_item_filters = com.zennetec.mobilesky.R.id.menu_item_filters;
  public static int messageText = com.zennetec.mobilesky.R.id.messageText;
  public static int message_text = com.zennetec.mobilesky.R.id.message_text;
  /**
   * The first, second and third metric row containers are three independent fields, and nothing
   * here ties them together as a sequence.
   */
  public static int metric_row_container_first = com.zennetec.mobilesky.R.id.metric_row_container_first;
  public static int metric_row_container_second = com.zennetec.mobilesky.R.id.metric_row_container_second;
  public static int metric_row_container_third = com.zennetec.mobilesky.R.id.metric_row_container_third;
  public static int metrics_progress = com.zennetec.mobilesky.R.id.metrics_progress;
  public static int middle_picker = com.zennetec.mobilesky.R.id.middle_picker;
  public static int middle_spacer = com.zennetec.mobilesky.R.id.middle_spacer;
  public static int minutePicker = com.zennetec.mobilesky.R.id.minutePicker;
  public static int modal_constraint_layout = com.zennetec.mobilesky.R.id.modal_constraint_layout;
  public static int modal_fragment_container = com.zennetec.mobilesky.R.id.modal_fragment_container;
  public static int modal_linear_layout = com.zennetec.mobilesky.R.id.modal_linear_layout;
  public static int name_text = com.zennetec.mobilesky.R.id.name_text;
  public static int navigation_container = com.zennetec.mobilesky.R.id.navigation_container;
  public static int navigation_list = com.zennetec.mobilesky.R.id.navigation_list;
  public static int navigation_view = com.zennetec.mobilesky.R.id.navigation_view;
  public static int nestedRecyclerView = com.zennetec.mobilesky.R.id.nestedRecyclerView;
  public static int nestedScrollView = com.zennetec.mobilesky.R.id.nestedScrollView;
  public static int nonGroupedRecyclerView = com.zennetec.mobilesky.R.id.nonGroupedRecyclerView;
  public static int notification_actions_frame = com.zennetec.mobilesky.R.id.notification_actions_frame;
  public static int notification_bottom_view = com.zennetec.mobilesky.R.id.notification_bottom_view;
  public static int notification_surface_frame = com.zennetec.mobilesky.R.id.notification_surface_frame;
  public static int notification_top_view = com.zennetec.mobilesky.R.id.notification_top_view;
  public static int o3 = com.zennetec.mobilesky.R.id.o3;
  public static int oa = com.zennetec.mobilesky.R.id.oa;
  public static int offlineBannerContainer = com.zennetec.mobilesky.R.id.offlineBannerContainer;
  public static int offlineCloud = com.zennetec.mobilesky.R.id.offlineCloud;
  public static int offlineIcon = com.zennetec.mobilesky.R.id.offlineIcon;
  public static int offline_circle = com.zennetec.mobilesky.R.id.offline_circle;
  public static int offline_cloud = com.zennetec.mobilesky.R.id.offline_cloud;
  public static int offline_cloud_include = com.zennetec.mobilesky.R.id.offline_cloud_include;
  public static int offline_cloud_view = com.zennetec.mobilesky.R.id.offline_cloud_view;
  public static int offline_content_layout = com.zennetec.mobilesky.R.id.offline_content_layout;
  public static int offline_frame = com.zennetec.mobilesky.R.id.offline_frame;
  public static int offline_icon = com.zennetec.mobilesky.R.id.offline_icon;
  public static int offline_subtitle = com.zennetec.mobilesky.R.id.offline_subtitle;
  public static int offline_title = com.zennetec.mobilesky.R.id.offline_title;
  public static int options_container = com.zennetec.mobilesky.R.id.options_container;
  public static int options_label = com.zennetec.mobilesky.R.id.options_label;
  public static int outerCard = com.zennetec.mobilesky.R.id.outerCard;
  public static int overlay_frame = com.zennetec.mobilesky.R.id.overlay_frame;
  public static int pageImage = com.zennetec.mobilesky.R.id.pageImage;
  public static int pageIndicator = com.zennetec.mobilesky.R.id.pageIndicator;
  public static int pageProgress = com.zennetec.mobilesky.R.id.pageProgress;
  public static int paramContentLayout = com.zennetec.mobilesky.R.id.paramContentLayout;
  public static int parameterEditText = com.zennetec.mobilesky.R.id.parameterEditText;
  public static int parameter_list = com.zennetec.mobilesky.R.id.parameter_list;
  public static int paramsList = com.zennetec.mobilesky.R.id.paramsList;
  public static int paramsSearchView = com.zennetec.mobilesky.R.id.paramsSearchView;
  public static int params_barrier = com.zennetec.mobilesky.R.id.params_barrier;
  public static int params_icon = com.zennetec.mobilesky.R.id.params_icon;
  public static int params_label = com.zennetec.mobilesky.R.id.params_label;
  public static int params_layout = com.zennetec.mobilesky.R.id.params_layout;
  public static int params_list = com.zennetec.mobilesky.R.id.params_list;
  public static int params_search_view = com.zennetec.mobilesky.R.id.params_search_view;
  public static int pickers_layout = com.zennetec.mobilesky.R.id.pickers_layout;
  public static int pie_chart = com.zennetec.mobilesky.R.id.pie_chart;
  public static int pinKeyboardIcon = com.zennetec.mobilesky.R.id.pinKeyboardIcon;
  public static int placeholder_label = com.zennetec.mobilesky.R.id.placeholder_label;
  public static int preference_name = com.zennetec.mobilesky.R.id.preference_name;
  public static int preference_switch = com.zennetec.mobilesky.R.id.preference_switch;
  public static int previewImage = com.zennetec.mobilesky.R.id.previewImage;
  public static int preview_image = com.zennetec.mobilesky.R.id.preview_image;
  public static int primaryAction = com.zennetec.mobilesky.R.id.primaryAction;
  public static int primaryText = com.zennetec.mobilesky.R.id.primaryText;
  public static int primary_label = com.zennetec.mobilesky.R.id.primary_label;
  public static int primary_text = com.zennetec.mobilesky.R.id.primary_text;
  public static int progressView = com.zennetec.mobilesky.R.id.progressView;
  public static int progress_bar = com.zennetec.mobilesky.R.id.progress_bar;
  public static int progress_card_frame = com.zennetec.mobilesky.R.id.progress_card_frame;
  public static int progress_card_icon = com.zennetec.mobilesky.R.id.progress_card_icon;
  public static int progress_card_image = com.zennetec.mobilesky.R.id.progress_card_image;
  public static int progress_view = com.zennetec.mobilesky.R.id.progress_view;
  public static int q3 = com.zennetec.mobilesky.R.id.q3;
  public static int q6 = com.zennetec.mobilesky.R.id.q6;
  // The multi-scan screen's and the barcode section row's scanner go into their layout's fragment container (activity_banner, like qr_scanner_container below).
  public static int qrScannerContainer = com.zennetec.mobilesky.R.id.fragment_container;
  // The multi-scan barcode row's scanner goes into its layout's fragment container (activity_banner: the view its binding knows as fragment_container).
  public static int qr_scanner_container = com.zennetec.mobilesky.R.id.fragment_container;
  public static int r2 = com.zennetec.mobilesky.R.id.r2;
  public static int range_seek_bar = com.zennetec.mobilesky.R.id.range_seek_bar;
  public static int recyclerView = com.zennetec.mobilesky.R.id.recyclerView;
  public static int recycler_view = com.zennetec.mobilesky.R.id.recycler_view;
  public static int reportList = com.zennetec.mobilesky.R.id.reportList;
  public static int reservationContainer = com.zennetec.mobilesky.R.id.reservationContainer;
  public static int reviewCountBadge = com.zennetec.mobilesky.R.id.reviewCountBadge;
  public static int right_column = com.zennetec.mobilesky.R.id.right_column;
  public static int root = com.zennetec.mobilesky.R.id.root;
  public static int root_container = com.zennetec.mobilesky.R.id.root_container;
  public static int route_barrier = com.zennetec.mobilesky.R.id.route_barrier;
  public static int route_panel = com.zennetec.mobilesky.R.id.route_panel;
  public static int route_title = com.zennetec.mobilesky.R.id.route_title;
  public static int row1_layout = com.zennetec.mobilesky.R.id.row1_layout;
  public static int row2_layout = com.zennetec.mobilesky.R.id.row2_layout;
  public static int row3_layout = com.zennetec.mobilesky.R.id.row3_layout;
  public static int row6_layout = com.zennetec.mobilesky.R.id.row6_layout;
  public static int row7_layout = com.zennetec.mobilesky.R.id.row7_layout;
  public static int row_frame = com.zennetec.mobilesky.R.id.row_frame;
  public static int s6 = com.zennetec.mobilesky.R.id.s6;
  public static int scanIcon = com.zennetec.mobilesky.R.id.scanIcon;
  public static int scroll_container = com.zennetec.mobilesky.R.id.scroll_container;
  public static int scroll_view = com.zennetec.mobilesky.R.id.scroll_view;
  public static int search_bar_container = com.zennetec.mobilesky.R.id.search_bar_container;
  public static int search_frame_container = com.zennetec.mobilesky.R.id.search_frame_container;
  public static int search_results_list = com.zennetec.mobilesky.R.id.search_results_list;
  public static int secondBottomViewSize = com.zennetec.mobilesky.R.id.secondBottomViewSize;
  public static int secondImage = com.zennetec.mobilesky.R.id.secondImage;
  public static int second_card = com.zennetec.mobilesky.R.id.second_card;
  public static int secondaryAction = com.zennetec.mobilesky.R.id.secondaryAction;
  public static int secondary_label = com.zennetec.mobilesky.R.id.secondary_label;
  public static int secondary_text = com.zennetec.mobilesky.R.id.secondary_text;
  public static int sgvItemContent = com.zennetec.mobilesky.R.id.sgvItemContent;
  public static int sgvItemDivider = com.zennetec.mobilesky.R.id.sgvItemDivider;
  public static int sgvItemOverlay = com.zennetec.mobilesky.R.id.sgvItemOverlay;
  public static int sgvItemSeparator = com.zennetec.mobilesky.R.id.sgvItemSeparator;
  public static int sgvStatusContainer = com.zennetec.mobilesky.R.id.sgvStatusContainer;
  public static int sgvStatusLabel = com.zennetec.mobilesky.R.id.sgvStatusLabel;
  public static int sgvSwipeEndActions = com.zennetec.mobilesky.R.id.sgvSwipeEndActions;
  public static int sgvSwipeEndFrame = com.zennetec.mobilesky.R.id.sgvSwipeEndFrame;
  public static int sgvSwipeStartActions = com.zennetec.mobilesky.R.id.sgvSwipeStartActions;
  public static int sgvSwipeStartFrame = com.zennetec.mobilesky.R.id.sgvSwipeStartFrame;
  public static int signature_actions = com.zennetec.mobilesky.R.id.signature_actions;
  public static int signature_container = com.zennetec.mobilesky.R.id.signature_container;
  public static int signature_icon = com.zennetec.mobilesky.R.id.signature_icon;
  public static int signature_layout = com.zennetec.mobilesky.R.id.signature_layout;
  public static int signature_view = com.zennetec.mobilesky.R.id.signature_view;
  public static int single_tab_container = com.zennetec.mobilesky.R.id.single_tab_container;
  public static int sliderBarrier = com.zennetec.mobilesky.R.id.sliderBarrier;
  public static int sliderSpacer = com.zennetec.mobilesky.R.id.sliderSpacer;
  public static int slider_container = com.zennetec.mobilesky.R.id.slider_container;
  public static int slider_header_layout = com.zennetec.mobilesky.R.id.slider_header_layout;
  public static int snackbarAnchor = com.zennetec.mobilesky.R.id.snackbarAnchor;
  public static int snackbarContainer = com.zennetec.mobilesky.R.id.snackbarContainer;
  public static int snackbar_anchor = com.zennetec.mobilesky.R.id.snackbar_anchor;
  public static int snackbar_container = com.zennetec.mobilesky.R.id.snackbar_container;
  public static int spacer = com.zennetec.mobilesky.R.id.spacer;
  public static int spacer_view = com.zennetec.mobilesky.R.id.spacer_view;
  public static int spinner = com.zennetec.mobilesky.R.id.spinner;
  public static int startGuideline = com.zennetec.mobilesky.R.id.startGuideline;
  public static int start_guideline = com.zennetec.mobilesky.R.id.start_guideline;
  public static int start_icon = com.zennetec.mobilesky.R.id.start_icon;
  public static int start_picker = com.zennetec.mobilesky.R.id.start_picker;
  public static int start_section = com.zennetec.mobilesky.R.id.start_section;
  public static int statusExtraText = com.zennetec.mobilesky.R.id.statusExtraText;
  public static int statusIcon = com.zennetec.mobilesky.R.id.statusIcon;
  public static int statusIndicator = com.zennetec.mobilesky.R.id.statusIndicator;
  public static int statusSubtitleText = com.zennetec.mobilesky.R.id.statusSubtitleText;
  public static int statusText = com.zennetec.mobilesky.R.id.statusText;
  public static int statusTextContainer = com.zennetec.mobilesky.R.id.statusTextContainer;
  public static int status_icon = com.zennetec.mobilesky.R.id.status_icon;
  public static int subtitleText = com.zennetec.mobilesky.R.id.subtitleText;
  public static int subtitleView = com.zennetec.mobilesky.R.id.subtitleView;
  public static int subtitle_text = com.zennetec.mobilesky.R.id.subtitle_text;
  public static int subtitle_view = com.zennetec.mobilesky.R.id.subtitle_view;
  public static int summaryComposeView = com.zennetec.mobilesky.R.id.summaryComposeView;
  public static int summaryDetailText = com.zennetec.mobilesky.R.id.summaryDetailText;
  public static int summaryEndSpace = com.zennetec.mobilesky.R.id.summaryEndSpace;
  public static int summaryFooterText = com.zennetec.mobilesky.R.id.summaryFooterText;
  public static int summaryFrame = com.zennetec.mobilesky.R.id.summaryFrame;
  public static int summaryHeader = com.zennetec.mobilesky.R.id.summaryHeader;
  public static int summaryIcon = com.zennetec.mobilesky.R.id.summaryIcon;
  public static int summaryLabel = com.zennetec.mobilesky.R.id.summaryLabel;
  public static int summaryList = com.zennetec.mobilesky.R.id.summaryList;
  public static int summaryRecycler = com.zennetec.mobilesky.R.id.summaryRecycler;
  public static int summaryTitleText = com.zennetec.mobilesky.R.id.summaryTitleText;
  public static int swipe_actions = com.zennetec.mobilesky.R.id.swipe_actions;
  public static int swipe_refresh_layout = com.zennetec.mobilesky.R.id.swipe_refresh_layout;
  public static int swipe_surface = com.zennetec.mobilesky.R.id.swipe_surface;
  public static int switch_container = com.zennetec.mobilesky.R.id.switch_container;
  public static int switch_layout = com.zennetec.mobilesky.R.id.switch_layout;
  public static int t7 = com.zennetec.mobilesky.R.id.t7;
  public static int tabTitle = com.zennetec.mobilesky.R.id.tabTitle;
  public static int tabs_container = com.zennetec.mobilesky.R.id.tabs_container;
  public static int tertiaryAction = com.zennetec.mobilesky.R.id.tertiaryAction;
  public static int text_layout = com.zennetec.mobilesky.R.id.text_layout;
  public static int thread_layout = com.zennetec.mobilesky.R.id.thread_layout;
  public static int thumbnail_frame = com.zennetec.mobilesky.R.id.thumbnail_frame;
  public static int thumbnail_image = com.zennetec.mobilesky.R.id.thumbnail_image;
  public static int title = com.zennetec.mobilesky.R.id.title;
  public static int titleText = com.zennetec.mobilesky.R.id.titleText;
  public static int title_guideline = com.zennetec.mobilesky.R.id.title_guideline;
  public static int title_image = com.zennetec.mobilesky.R.id.title_image;
  public static int title_text = com.zennetec.mobilesky.R.id.title_text;
  public static int title_view = com.zennetec.mobilesky.R.id.title_view;
  public static int today = com.zennetec.mobilesky.R.id.today;
  public static int toggle_group = com.zennetec.mobilesky.R.id.toggle_group;
  public static int toolbarContainer = com.zennetec.mobilesky.R.id.toolbarContainer;
  public static int toolbar_menu = com.zennetec.mobilesky.R.id.toolbar_menu;
  public static int tooltip = com.zennetec.mobilesky.R.id.tooltip;
  public static int tooltipBase = com.zennetec.mobilesky.R.id.tooltipBase;
  public static int tooltipCategory = com.zennetec.mobilesky.R.id.tooltipCategory;
  public static int tooltipLeft = com.zennetec.mobilesky.R.id.tooltipLeft;
  public static int tooltipRight = com.zennetec.mobilesky.R.id.tooltipRight;
  public static int tooltipValue = com.zennetec.mobilesky.R.id.tooltipValue;
  public static int topSpacer = com.zennetec.mobilesky.R.id.topSpacer;
  public static int top_spacer = com.zennetec.mobilesky.R.id.top_spacer;
  public static int uploadSnackbarAnchor = com.zennetec.mobilesky.R.id.uploadSnackbarAnchor;
  public static int valueBarrier = com.zennetec.mobilesky.R.id.valueBarrier;
  public static int valueEditText = com.zennetec.mobilesky.R.id.valueEditText;
  public static int versionText = com.zennetec.mobilesky.R.id.versionText;
  public static int video_container = com.zennetec.mobilesky.R.id.video_container;
  public static int webView = com.zennetec.mobilesky.R.id.webView;
  public static int web_view = com.zennetec.mobilesky.R.id.web_view;
  public static int x3 = com.zennetec.mobilesky.R.id.x3;
  public static int z7 = com.zennetec.mobilesky.R.id.z7;
  /**
   * The settings_ fields come after z7, away from the other s names, and are not in name order
   * among themselves either.
   */
  public static int settings_scroll = com.zennetec.mobilesky.R.id.settings_scroll;
  public static int settings_content = com.zennetec.mobilesky.R.id.settings_content;
  public static int settings_row_layout = com.zennetec.mobilesky.R.id.settings_row_layout;
  public static int settings_group_layout = com.zennetec.mobilesky.R.id.settings_group_layout;
  public static int settings_item_layout = com.zennetec.mobilesky.R.id.settings_item_layout;
  public static int settings_entry_layout = com.zennetec.mobilesky.R.id.settings_entry_layout;
  public static int settings_option_layout = com.zennetec.mobilesky.R.id.settings_option_layout;
  public static int settings_detail_layout = com.zennetec.mobilesky.R.id.settings_detail_layout;
  public static int settings_extra_layout = com.zennetec.mobilesky.R.id.settings_extra_layout;
}
