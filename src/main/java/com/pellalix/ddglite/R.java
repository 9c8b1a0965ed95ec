package com.pellalix.ddglite;

/**
 * Resource source.  Drawable resources are integers identifying image files.
 * String resources are integers identifying strings retrieved using the ID.
 * Raw resources identify sound files stored in the package.
 *
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back3=0x7f020000;
        public static final int back4=0x7f020001;
        public static final int basket1=0x7f020002;
        public static final int basket2=0x7f020003;
        public static final int basketshadow=0x7f020004;
        public static final int cactus1=0x7f020005;
        public static final int concrete1=0x7f020006;
        public static final int discblue=0x7f020007;
        public static final int discgreen=0x7f020008;
        public static final int discorange=0x7f020009;
        public static final int discred=0x7f02000a;
        public static final int discyellow=0x7f02000b;
        public static final int gauge1=0x7f02000c;
        public static final int gauge2=0x7f02000d;
        public static final int gradient=0x7f02000e;
        public static final int grass2=0x7f02000f;
        public static final int grass3=0x7f020010;
        public static final int grass4=0x7f020011;
        public static final int hole0=0x7f020012;
        public static final int hole1=0x7f020013;
        public static final int hole10=0x7f020014;
        public static final int hole11=0x7f020015;
        public static final int hole12=0x7f020016;
        public static final int hole13=0x7f020017;
        public static final int hole14=0x7f020018;
        public static final int hole15=0x7f020019;
        public static final int hole16=0x7f02001a;
        public static final int hole17=0x7f02001b;
        public static final int hole18=0x7f02001c;
        public static final int hole2=0x7f02001d;
        public static final int hole3=0x7f02001e;
        public static final int hole4=0x7f02001f;
        public static final int hole5=0x7f020020;
        public static final int hole6=0x7f020021;
        public static final int hole7=0x7f020022;
        public static final int hole8=0x7f020023;
        public static final int hole9=0x7f020024;
        public static final int icon=0x7f020025;
        public static final int menu1=0x7f020026;
        public static final int menu10=0x7f020027;
        public static final int menu11=0x7f020028;
        public static final int menu12=0x7f020029;
        public static final int menu13=0x7f02002a;
        public static final int menu2=0x7f02002b;
        public static final int menu20=0x7f02002c;
        public static final int menu3=0x7f02002d;
        public static final int menu4=0x7f02002e;
        public static final int menu5=0x7f02002f;
        public static final int menu6=0x7f020030;
        public static final int menu7=0x7f020031;
        public static final int menu8=0x7f020032;
        public static final int menu9=0x7f020033;
        public static final int scorecard=0x7f020034;
        public static final int shadow=0x7f020035;
        public static final int tree1b=0x7f020036;
        public static final int treeshadow1=0x7f020037;
        public static final int treeshadow2=0x7f020038;
    }
    public static final class id {
        public static final int linearLayout=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int ambient=0x7f040000;
        public static final int ambient2=0x7f040001;
        public static final int chain1=0x7f040002;
        public static final int hit1=0x7f040003;
        public static final int land1=0x7f040004;
        public static final int song1=0x7f040005;
        public static final int tree1=0x7f040006;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
