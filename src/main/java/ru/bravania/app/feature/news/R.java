package ru.bravania.app.feature.news;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int news_popup_text_color = 1962999808;

    public static final int news_text_color = 1962999809;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_baseline_mark_email_read_24 = 1963065344;

    public static final int ic_baseline_more_vert_24 = 1963065345;

    public static final int ic_baseline_share_24 = 1963065346;

    public static final int news_list_photo = 1963065347;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_newsListFragment_to_newsFullInfoFragment = 1963130880;

    public static final int button_container = 1963130881;

    public static final int iv_popup = 1963130882;

    public static final int learn_more = 1963130883;

    public static final int nav_graph_news = 1963130884;

    public static final int nav_host_news = 1963130885;

    public static final int newsFullInfoFragment = 1963130886;

    public static final int newsListFragment = 1963130887;

    public static final int news_date = 1963130888;

    public static final int news_description = 1963130889;

    public static final int news_empty = 1963130890;

    public static final int news_image = 1963130891;

    public static final int news_info_layout = 1963130892;

    public static final int news_read_indicator = 1963130893;

    public static final int news_rv = 1963130894;

    public static final int news_title = 1963130895;

    public static final int read_all_news = 1963130896;

    public static final int share = 1963130897;

    public static final int toolbar = 1963130898;

    public static final int tv_popup = 1963130899;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_news = 1963196416;

    public static final int adapter_news_item = 1963196417;

    public static final int fragment_news = 1963196418;

    public static final int fragment_news_full_info = 1963196419;

    public static final int item_loading = 1963196420;

    public static final int item_popup = 1963196421;

    public static final int news_empty_layout = 1963196422;

    private layout() {
    }
  }

  public static final class menu {
    public static final int menu_news = 1963261952;

    public static final int menu_news_full_info = 1963261953;

    private menu() {
    }
  }

  public static final class navigation {
    public static final int nav_graph_news = 1963327488;

    private navigation() {
    }
  }

  public static final class string {
    public static final int cant_open_link = 1963393024;

    public static final int cant_open_news = 1963393025;

    public static final int learn_more = 1963393026;

    public static final int mark_as_read = 1963393027;

    public static final int news_and_notifications = 1963393028;

    public static final int no_news = 1963393029;

    public static final int share = 1963393030;

    public static final int smth_went_wrong = 1963393031;

    public static final int smth_went_wrong_desc = 1963393032;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_StarLineComponents_News_Header = 1963458560;

    public static final int TextAppearance_StarLineComponents_News_PopUp_Item = 1963458561;

    private style() {
    }
  }
}
