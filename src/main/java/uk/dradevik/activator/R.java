package uk.dradevik.activator;

public final class R {

    private R() {}

    public static final class color {
        public static int primary_dark = 2131035079;
        public static int on_error_container_dark = 2131035060;
        public static int on_secondary = 2131035066;
        public static int on_primary_dark = 2131035065;
        public static int background_dark = 2131034142;
        public static int background = 2131034141;
        public static int white = 2131035112;
        public static int tertiary_container_dark = 2131035108;
        public static int on_secondary_dark = 2131035069;
        public static int black = 2131034147;
        public static int on_background_dark = 2131035057;
        public static int on_error_dark = 2131035061;
        public static int secondary_container = 2131035091;
        public static int tertiary_container = 2131035107;
        public static int error_dark = 2131034209;
        public static int on_tertiary_container_dark = 2131035074;
        public static int error = 2131034204;
        public static int on_error = 2131035058;
        public static int tertiary_dark = 2131035109;
        public static int secondary_dark = 2131035093;
        public static int primary = 2131035076;
        public static int secondary = 2131035090;
        public static int on_error_container = 2131035059;
        public static int surface_dark = 2131035099;
        public static int on_primary_container = 2131035063;
        public static int primary_container = 2131035077;
        public static int on_surface_dark = 2131035071;
        public static int on_tertiary_dark = 2131035075;
        public static int primary_container_dark = 2131035078;
        public static int surface = 2131035098;
        public static int tertiary = 2131035106;
        public static int on_tertiary = 2131035072;
        public static int on_surface = 2131035070;
        public static int secondary_container_dark = 2131035092;
        public static int error_container = 2131034207;
        public static int error_container_dark = 2131034208;
        public static int on_primary = 2131035062;
        public static int on_background = 2131035056;
        public static int on_primary_container_dark = 2131035064;
        public static int on_secondary_container = 2131035067;
        public static int on_secondary_container_dark = 2131035068;
        public static int on_tertiary_container = 2131035073;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165331;
        public static int ic_launcher_foreground = 2131165332;

        private drawable() {}
    }

    public static final class id {
        public static int nfc_icon = 2131231052;
        public static int status_title = 2131231175;
        public static int nfc_settings_button = 2131231053;
        public static int status_description = 2131231174;
        public static int main = 2131230975;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {}
    }

    public static final class string {
        public static int nfc_instructions = 2131689656;
        public static int nfc_login_requested = 2131689657;
        public static int servicedesc = 2131689671;
        public static int nfc_settings = 2131689660;
        public static int nfc_ready = 2131689659;
        public static int aiddesc = 2131689499;
        public static int nfc_disabled = 2131689654;
        public static int app_name = 2131689501;
        public static int nfc_active = 2131689653;
        public static int nfc_not_supported = 2131689658;
        public static int nfc_unsupported_prompt = 2131689661;
        public static int nfc_enable_prompt = 2131689655;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_Activator = 2131755082;
        public static int Theme_Activator = 2131755666;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131886081;
        public static int apduservice = 2131886080;
        public static int data_extraction_rules = 2131886082;

        private xml() {}
    }

}
