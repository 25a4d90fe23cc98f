/*
 * Holds app-wide static state and fixed text in one place: a manufacturer name and token strings,
 * no-internet messages in Russian and Kyrgyz, a list of region names, fields that screens use to
 * hand each other slugs, flags, dates and paths, and HTML welcome text in both languages. Nearly
 * every field is public, static and non-final, so any class can read or overwrite it at any time.
 * Values set at runtime live only as long as the process, and fields with no initializer start as
 * null, false or zero.
 */
package kg.sunrise.salamat.utils;

import android.content.Intent;

import java.util.Date;

public class Constants {

//    производитель, для которого открываются настройки автозапуска
    public static String manufacturer = "xiaomi";
    public static String CSM_TOKEN = "YOUR_CSM_TOKEN";
    public static String token;
    public static String days;
    public static String cd;
    /**
     * Starts at zero, and because it is non-final any code may change or reset it, so its value
     * depends on what ran before.
     */
    public static int TRUE_ANSWERS = 0;

//    нет подключения к интернету
    public static String no_internet_ru = "Нет подключения к интернету";
    /**
     * Kyrgyz counterpart of the Russian message above, so a caller can pick the text that matches
     * the chosen language.
     */
    public static String no_internet_kg = "Интернет байланышы жок";

    /**
     * The trailing comma after the last name adds no empty element, so the array has exactly nine
     * entries.
     */
    public static String[] names = new String[]{
            "г.Бишкек", "г.Ош", "Баткен", "Джалал-Абад", "Нарын", "Ош", "Талас", "Чуй", "Ыссык-куль",};

//    копия разделов слага
    public static String slug;
    public static String slugname;
    public static String slugg;
    public static boolean selected;
    public static boolean delete;
    /**
     * Holds no intent until some code assigns one, so readers must allow for null.
     */
    public static Intent startIntent;


//    Проверка количество в корзине
    public static boolean btn;

//    index pager
    public static int status = -1;

//    Раздел
    public static String slugChild;
    /**
     * Like slugChild, this starts as null until a screen assigns it.
     */
    public static String slugSubcategory;

//    permission multiple
    public static int MULTIPLE_PERMISSION_REQUEST_CODE = 12345;

//    Очистить файл
    public static String path = "";

//    schedule value id
    public static int id_rec;

    public static long m1;

//    для конвертация
    public static String dataConvert;
    public static String newDateStr;

//    импорт одного файла
    public static String birth;
    public static String data1;
    public static String dataTime;
    public static Date date;

//    язык
    public static String ru = "<h1 align=\"center\">Дорогие родители!</h1><br/><br/><br/>Приложение Salamat поможет вам поддерживать и улучшать здоровье ваших детей," +
            " а так же принимать активное участие в планировании профилактических мероприятий. Мы собрали ценную информацию об определении норм в развитии детей," +
            " о возможных рисках для здоровья, и рекомендации по самым важным вопросам связанных со здоровьем. Закрепить полученные знания вам помогут специальные видеоматериалы," +
            " тесты и чек-листы.\n" +
            "<br/><br/><br/>" +
            "Приложение Salamat работает как в он-лайн режиме, так и в офф-лайн режиме (без подключения к интернету)." +
            " Для эффективного планирования профилактических мероприятий для вашей семьи," +
            " приложение запросит у вас внести личные данные как дата рождения, пол ребенка, даты прививок и т.п." +
            " Все эти личные данные сохраняются только на вашем мобильной устройстве и не будут использованы другой стороной.\n";

    /**
     * HTML markup with a centered heading and line breaks, so it must be rendered as HTML rather
     * than shown as plain text; it is the Kyrgyz counterpart of the Russian welcome text above.
     */
    public static String kg = "<h1 align=\"center\">Урматтуу ата-энелер!!!</h1><br/><br/><br/>" +
            "Salamat тиркемеси балдардын ден-соолугун сактоого, жакшыртууга жана оорулардын алдын алуу иш чараларын пландоого жардам берет." +
            " Сиздер үчүн бул тиркеменеде балдардын өнүгүү нормалары жана ага терс таасир берүүчү коркунучтарды аныктоо боюнча," +
            " ошондой эле ден-соолукка байланыштуу негизги көйгөйлөр жөнүндө маалыматтар топтолгон." +
            " Сиздер алган маалыматты атайын видеоматериалдар, тесттер жана текшерүү баракчасы аркылуу бекемдеп алсаңыздар болот.\n" +
            "<br/><br/><br/>" +
            "Salamat тиркемесин он-лайн жана офф-лайн (интерет байланышы жок) режиминде колдоно аласыз." +
            " Сиздин үй-бүлөңуз үчүн оорулардын алдын алуучу иш-чараларын натыйжалуу пландаштыруу үчүн, тиркеме жеке маалыматтарды (балдарыңыздын туулган күндөрүн, жынысын, эмдөө күндөрүн) сурашы мүмкүн. " +
            "Бул маалыматтар сиздин мобилдик каражаттынызда ган сакталат, жана башка тараптар аны колдоно алышпайт.";
}
