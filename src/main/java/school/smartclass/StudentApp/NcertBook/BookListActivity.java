/*
 * Shows the textbooks of one school class as a two-column grid. onCreate reads a class name from
 * the launching Intent and matches it, ignoring case, against "class1" to "class12". The matching
 * branch sets a heading and walks that class's three parallel arrays of codes, titles and
 * subjects, turning each index into a BookItem whose cover image URL is built from the part of the
 * code before '='. The finished list goes to a BookAdapter attached to the RecyclerView. The index
 * field is the loop counter every branch shares, and go_to_back opens NcertBookActivity and
 * finishes this screen.
 */
package school.smartclass.StudentApp.NcertBook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import ncert.BookAdapter;
import ncert.BookItem;

import school1.babaschool.R;

import java.util.ArrayList;

/**
 * All book data lives in instance arrays that are filled when the object is constructed, so
 * building the list does no I/O in this class; only the cover images are addressed by URL.
 */
public class BookListActivity extends BaseActivity {

    /**
     * Grid of book cards, found in onCreate after setContentView and given a two-column
     * GridLayoutManager before the adapter is set.
     */
    public RecyclerView bookRecycler;
    /**
     * Heading above the grid; the matching branch sets it to a per-class literal, and it keeps the
     * layout's own text when no branch matches.
     */
    public TextView classTitleView;
    /**
     * List handed to BookAdapter at the end of onCreate; it starts empty at construction and is
     * only appended to, one BookItem per code of the selected class.
     */
    public ArrayList<BookItem> books = new ArrayList<BookItem>();
    /**
     * Value of the "class_name" Intent extra, compared with equalsIgnoreCase so "CLASS3" and
     * "class3" pick the same branch; apart from case the match is exact, so "class1" never matches
     * "class10".
     */
    public String className;

    /**
     * Each class is described by three arrays read with the same index: Subjects, Codes and
     * Titles. Entry i of each must describe the same book, and Titles and Subjects must be at
     * least as long as Codes, because the loop in onCreate is bounded only by the Codes length and
     * reading past a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public String[] class1Subjects =  {"English","English","Mathematics","Mathematics","Mathematics","Hindi","Urdu"};
    /**
     * Each code has the form key=suffix; only the key before '=' feeds the cover URL, while the
     * whole string, suffix included, is stored in BookItem.code. For example "aeen1=10" yields key
     * "aeen1".
     */
    public String[] class1Codes    =  {"aeen1=10","aerd1=19","aemh1=13","ahmh1=13","auri1=13","ahhn1=23","aulb1=27"};
    public String[] class1Titles   =  {"Marigold","Raindrops","Math-Magic","Ganit Ka Jaadu","Riyazi Ka Jadoo-I(Urdu)","Rimjhim","Ibtedai Urdu-I"};

    /**
     * Class 2 tables; the same index alignment applies, e.g. index 0 pairs "Mathematics",
     * "bemh1=15" and "Math-Magic".
     */
    public String[] class2Subjects =  {"Mathematics","Mathematics","Mathematics","Hindi","English","English","Urdu"};
    public String[] class2Codes    =  {"bemh1=15","bhmh1=15","buri1=15","bhhn1=15","been1=10","berd1=10","buib1=20"};
    public String[] class2Titles   =  {"Math-Magic","ganit ka Jadu","Riyazi ka Jadu-II(Urdu)","Rimjhim","Marigold","Raindrops","Ibtedai Urdu-II"};

    /**
     * Class 3 tables: nine entries per array, so the class 3 loop builds nine BookItems.
     */
    public String[] class3Subjects =  {"Hindi","Environmental Studies","Environmental Studies","Environmental Studies","English","Mathematics","Mathematics","Mathematics","Urdu"};
    public String[] class3Codes    =  {"chhn1=15","ceap1=24","chap1=24","cuap1=24","ceen1=10","cemh1=14","chmh1=14","curi1=14","culb1=20"};
    public String[] class3Titles   =  {"Rimjhim","Looking Around","Aas-Pass","Aas-Pass(urdu)","Marigold","Mathematics","Ganit","Riyazi Ka Jadoo-III(Urdu)","Ibtedai Urdu"};

    /**
     * Class 4 tables; books are added to the list in array order, so moving a book means moving
     * its entry in all three arrays together.
     */
    public String[] class4Subjects =  {"Mathematics","Mathematics","Mathematics","Hindi","Environmental Studies","Environmental Studies","Environmental Studies","English","Urdu"};
    public String[] class4Codes    =  {"demh1=14","dhmh1=14","duri1=14","dhhn1=14","deap1=27","dhap1=27","duap1=27","deen1=10","dulb1=22"};
    public String[] class4Titles   =  {"Math-Magic","Ganit Ka Jadu","Riyazi Ka Jadu(Urdu)","Rimjhim","Looking Around(EVS)","Aas Paas","Aas-Paas(Urdu)","Marigold","Ibtedai Urdu-IV"};

    /**
     * Class 5 tables; nothing here looks a book up by its code, which only feeds the cover URL and
     * BookItem.code, so entries are told apart purely by their position.
     */
    public String[] class5Subjects =  {"Mathematics","Mathematics","Mathematics","Hindi","English","Environmental Studies","Environmental Studies","Environmental Studies","Urdu","Urdu","Urdu"};
    public String[] class5Codes    =  {"eemh1=14","ehmh1=14","euma1=14","ehhn1=18","eeen1=10","ehap1=22","eeap1=22","euev1=22","eulb1=22","euma1=14","euev1=22"};
    public String[] class5Titles   =  {"Math-Magic","Ganit","Riyazi Ka Jadoo(Urdu)","Rimjhim","Marigold","Aas-Pass","Looking Around","Ass Pass(Urdu)","Ibtedai Urdu Class-V","math-magic-V","EVS-V (Urdu)"};

    /**
     * Class 6 tables; to add or remove a book, edit the same position in the Subjects, Codes and
     * Titles arrays, or every later entry shifts out of step.
     */
    public String[] class6Subjects =  {"Hindi","Hindi","Hindi","English","English","Mathematics","Mathematics","Mathematics","Mathematics","Social Studies","Social Studies","Social Studies","Social Studies","Social Studies","Social Studies","Social Studies","Social Studies","Social Studies","Sanskrit","Science","Science","Science","Urdu","Urdu"};
    public String[] class6Codes    =  {"fhvs1=17","fhdv1=28","fhbr1=12","fehl1=10","fepw1=10","femh1=14","fhmh1=14","furi1=14","feep1=9","fess1=12","fess2=8","fhss1=12","fess3=9","fhss3=9","fhss2=8","fuhm1=12","fuzm1=8","fuss1=9","fhsk1=15","fhsc1=16","fesc1=16","fuse1=16","fuug1=10","fujp1=32"};
    public String[] class6Titles   =  {"Vasant","Durva","Bal Ram Katha","Honeysuckle","A Pact With The Sun","Mathematics","Ganit","Hisab(Urdu)","Exemplar Problem(English)","History - Our Past","The Earth Our Habitat","Hamare Ateet","Social And Political Life","Samajik Evem Rajnitik Jeevan","Prithavi Hamara Avas (Bhugol)","Hamare Maazi(Urdu)","Zameen Hamara Maskan(Urdu)","Samazi Aur Siyasi Zindagi(Urdu)","Ruchira","Vigyan","Science","science-VI(Urdu)","Urdu Guldasta","Jaan Pahechan"};

    /**
     * Class 7 tables; a subject string may repeat across entries, since each BookItem just carries
     * its own label and no grouping by subject happens here.
     */
    public String[] class7Subjects =  {"Mathematics","Mathematics","Mathematics","Science","Science","Science","English","English","Sanskrit","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Hindi","Hindi","Hindi","Urdu","Urdu","Urdu"};
    public String[] class7Codes    =  {"ghmh1=15","gemh1=15","guma1=15","gesc1=19","ghsc1=18","guse1=18","gehc1=10","geah1=10","ghsk1=15","gess3=10","ghss3=10","guss3=10","gess1=10","ghss1=10","gess2=10","ghss2=10","guhm1=10","guha1=5","ghvs1=20","ghdv1=18","ghmb1=1","guaz1=21","gugu1=15","gudp1=26"};
    public String[] class7Titles   =  {"Ganit","Mathmatics","Hisab(Urdu)","Science","Vigyan","Science(Urdu)","Honeycomb","An alien Hand Supplementry Reader","Ruchira","Social and Political Life","Samajik aur Rajniti Jeevan","Samajik Aur Siyasi Zindagi","Our Pasts-II","Hamare Ateet-II","Our Environment","Hamara Paryavaran","Hamare Maazi(Urdu)","Hamare Mahol(Urdu)","Vasant","Durva","Mahabharat","Apni Zaban","Urdu Guldasta-Suppl","Door - Pass"};

    public String[] class8Subjects =  {"English","English","Mathematics","Mathematics","Mathematics","Sanskrit","Hindi","Hindi","Hindi","Science","Science","Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Urdu","Urdu","Urdu","Urdu"};
    public String[] class8Codes    =  {"hehd1=10","heih1=10","hemh1=16","hhmh1=16","huhi1=16","hhsk1=15","hhvs1=18","hhdv1=19","hhbk1=9","hesc1=18","hhsc1=18","huse1=18","hess4=6","hhss4=6","hess3=10","hhss3=10","hess1=6","hhss1=6","hess2=6","hhss2=6","hugy1=6","huss1=10","huhm1=6","huhm2=6","huaz1=22","huug1=9","hudp1=20","hujp1=26"};
    public String[] class8Titles   =  {"Honeydew","It So Happend","Mathematics","Ganit","Riyazi(Urdu)","Ruchira","Vasant","Durva","Bharat Ki Khoj","Science","Vigyan","Science(Urdu)","Resource And Development(Geography)","Sansadhan Avam Vikas(Bhugol)","Social And Political Life","Samajik Avam Rajnatik Jeevan","Our-Pasts-III (Part-I)","Hamare Atit-III (Itihas)","Our-Pasts-III (Part-II)","Hamare Atit-III (Bhag-II)","Geography(Urdu)","Samaji Aur Siyasi Zindagi(Urdu)","Hamare Maazi Part-I (Urdu)","Hamare Maazi Part-II(Urdu)","Apni Zaban","Urdu Guldasta (Supl)","Door-Pass","Jaan Pahechan"};

    public String[] class9Subjects =  {"English","English","Hindi","Hindi","Hindi","Hindi","Sanskrit","Sanskrit","Mathematics","Mathematics","Mathematics","Science","Science","Science","Urdu","Urdu","Urdu","Urdu","Urdu","Urdu","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Health and Physical Education"};
    public String[] class9Codes    =  {"iebe1=11","iemo1=10","ihks1=17","ihsp1=16","ihkr1=5","ihsa1=6","ihsh1=12","jhva1=14","iemh1=15","ihmh1=15","iumh1=15","iesc1=15","ihsc1=15","iusc1=14","iugu1=10","iuna1=23","iujp1=23","iudp1=23","iusr1=23","iuau1=23","iess4=6","ihss4=6","iess1=6","ihss1=6","ihss2=4","iess2=4","iess3=8","ihss3=8","iuge1=6","iuss4=6","iuhi1=8","iuss1=6","iuss2=4","iehp1=14"};
    public String[] class9Titles   =  {"Beehive English Text Book","Moments Supplimentary Reader","Kshitij Hindi Text Book","Sprash","Kritika","Sanchayan","Shemushi Prathmo Bhag","Vyakaranavithi","Mathematics","Ganit","Reyazi (Urdu)","Science","Vigyan","Science (Urdu)","Gulzare-e-urdu","Nawa-e-urdu","Jaan Pahechan","Door Pass","Sab Rang","Asnaf-e-Urdu Adab","Democratic Politics","Loktantrik Rajniti","Contemporary India","Samkalin Bharat","Arthashastra","Economics","India and the Contempoarary World-I","Bharat Aur Samkalin Vishwa-I","Geographia(Urdu)","Jamhuri Syasat(Urdu)","Hindustan Aur Asri Dunia-I(Urdu)","Aasri Hindustan","Mashiyat","Health and Physical Education"};

    public String[] class10Subjects =  {"Mathematics","Mathematics","Science","Science","Hindi","Hindi","Hindi","Hindi","English","English","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Sanskrit","Sanskrit","Urdu","Urdu","Urdu","Urdu","Urdu","Urdu"};
    public String[] class10Codes    =  {"jemh1=15","jhmh1=15","jesc1=16","jhsc1=16","jhks1=17","jhsp1=17","jhsy1=3","jhkr1=5","jeff1=11","jefp1=10","jess1=7","jhss1=7","jess2=5","jhss2=5","jess3=8","jhss3=8","jess4=8","jhss4=8","jhsk1=12","jhva1=14","juge1=12","june1=11","juuq1=22","jujp1=22","judp1=19","jusr1=9"};
    public String[] class10Titles   =  {"Mathematics","Ganit","Science","Vigyan","Kshitij-2","Sparsh","Sanchayan Bhag-2","Kritika","First Flight","Foot Prints Without feet Supp. Reader","Contemporary India","Samkalin Bharat","Understanding Economic Development","Arthik Vikas ki Samajh","India and the Contemporary World-II","Bharat Aur Samakalin Vishav-2","Democratic Politics","Loktantrik Rajniti","Shemushi","Vyakaranavithi","Gulzar-e-Urdu","Nawa-e-Urdu","Urdu Qwaid aur Insha","Jaan Pahechan","Door-Paas","Sab Rang"};

    /**
     * Class 11 tables, the longest set; a slip of one position in any of the three arrays moves
     * every later title or subject onto the wrong code, so check edits position by position.
     */
    public String[] class11Subjects =  {"Sanskrit","Sanskrit","Accountancy","Accountancy","Accountancy","Accountancy","Accountancy","Accountancy","Business Studies","Business Studies","Business Studies","Chemistry","Chemistry","Chemistry","Chemistry","Chemistry","Chemistry","Mathematics","Mathematics","Mathematics","Statistics","Statistics","Biology","Biology","Biology","Biology","Biology","Biology","Home Science","Home Science","Psychology","Psychology","Psychology","Economics","Economics","Economics","Economics","Geography","Geography","Geography","Geography","Geography","Geography","Geography","Geography","Geography","Geography","Physics","Physics","Physics","Physics","Physics","Physics","Hindi","Hindi","Hindi","Hindi","Sociology","Sociology","Sociology","Sociology","Sociology","Sociology","English","English","English","Political Science","Political Science","Political Science","Political Science","Political Science","Political Science","Political Science","History","History","History","Heritage Crafts","Heritage Crafts","Graphics design","Computers and Communication Technology","Computers and Communication Technology","Computers and Communication Technology","Computers and Communication Technology","Fine Art","Urdu","Urdu","Creative Writing and Translation"};
    public String[] class11Codes    =  {"khsk1=10","khsk2=12","keac1=8","khac1=8","keac2=6","khac2=6","kuac1=8","kuac2=7","kebs1=12","khbs1=12","kubs1=12","kech1=7","khch1=7","kuch1=7","kech2=7","khch2=7","kuch2=7","kemh1=16","khmh1=16","kumh1=16","kest1=9","khst1=9","kebo1=22","khbo1=22","kubo1=10","kubo2=12","kehe1=2","kehe2=2","kehe1=2","kehe2=2","kepy1=9","khpy1=9","kupy1=9","keec1=10","khec1=10","kuec1=10","kusc1=9","kegy2=16","khgy2=16","kugy2=17","kugy1=7","kugy3=8","kegy3=8","khgy3=8","kegy1=7","khgy1=7","kugy3=8","keph1=8","khph1=8","kuph1=8","keph2=7","khph2=7","kuph2=7","khat1=19","khar1=20","khvt1=3","khan1=3","kesy1=5","khsy1=5","kusy1=5","kesy2=5","khsy2=5","kusy2=5","keww1=27","kehb1=14","kesp1=8","keps1=10","khps1=10","kups1=10","kuec1=10","keps2=10","khps2=10","kups2=10","kehs1=4","khhs1=11","kuta1=11","kehc1=10","kuhc1=10","kegd1=8","kect1=8","kect2=6","khct1=8","khct2=6","kefa1=8","kuna1=20","kudh1=27","khsr1=4"};
    public String[] class11Titles   =  {"Bhaswati","Shashwati","Financial Accounting-I","Lekhashastra-I","Accountancy-II","Lekhashastra-II","Khatadari-I(Urdu)","Khatadari-II(Urdu)","Business Studies","Vyavsay Adhyanan","Karobari Uloom I","Chemistry Part-I","Rasayan Vigyan bhag-I","Keemiya I","Chemistry Part II","Rasayan Vigyan bhag-II","Keemiya II","Mathematics","Ganit","Riyazi I","Statistics for Economics","Sankhyiki","Biology","Jeev Vigyan","Hayatiyaat I","Hayatiyaat II","Human Ecology and Family Sciences Part I","Human Ecology and Family Sciences Part II","Human Ecology and Family Sciences Part I","Human Ecology and Family Sciences Part II","Introduction to Psychology","Manovigyan","Nafsiyaat","Indian Economic Development","Bhartiya Airthryavstha Ka Vikas","Hindustan Ki Moaashi Tarraqqi(Urdu)","Shumariyaat Bar-e-Mushiyat(Urdu)","Fundamental of Physical Geography","Bhautique Bhugol ke Mool Sidhant","Tabai Gugraphiya ke Mubadiyat","Hindustan Tabiee Mahol (Urdu)","Geographia mein amli kaam (Urdu)","Pratical Work in Geography","Bhugol Main Prayogatmak Karya","India Physical Environment","Bhart Bhautik Paryabaran","Jughrafia Mein Aamli Kam","Physics Part-I","Bhautiki-I","Tabiyaat-I","Physics Part-II","Bhautiki-II","Tabiyaat-II","Antra","Aroh","Vitan","Antral","Introducing Sociology","Samajshastra-I","Samajiyaat Ka Tarf","Understanding Society","Samaj ka Bodh","Mutala-e-Muashira","Woven Words","Hornbill","Snapshots Suppl.Reader English","Political Theory","Raajneeti Sidhant","Hindustani Aain aur Kaam","Indian Economic Development(Urdu)","India Constitution at Work","Bharat ka Samvidhan Sidhant aur Vyavhar","Siyasi Nazaria","Themes in World History","Vishwa Itihas Ke Kuch Vishay","Tareekh-e-Alam per Mabni Mauzuaat Part I","Living Craft Traditions of India","Hindustan me Dastkari Ki Riwayat","The story of graphic design","CCT Part-I","CCT Part-II","Computer aur Sanchar Prodhogiki Part-I","Computer aur Sanchar Prodhogiki Part-II","An Introduction to Indian Art Part-I","Nai Awaz","Dhanak","Srijan"};

    /**
     * Class 12 subjects and titles; its codes array is declared separately below, which does not
     * matter because only the index, not the field order, pairs the entries.
     */
    public String[] class12Subjects =  {"Accountancy","Accountancy","Accountancy","Accountancy","Accountancy","Mathematics","Mathematics","Mathematics","Mathematics","Physics","Physics","Physics","Physics","Hindi","Hindi","Hindi","Hindi","English","English","English","Biology","Biology","Biology","History","History","History","History","History","History","Geography","Geography","Geography","Geography","Geography","Geography","Psychology","Psychology","Sociology","Sociology","Sociology","Sociology","Chemistry","Chemistry","Chemistry","Chemistry","Sanskrit","Sanskrit","Political Science","Political Science","Political Science","Political Science","Home Science","Home Science","Economics","Economics","Economics","Economics","Business Studies","Business Studies","Business Studies","Business Studies","Urdu","Urdu","Urdu","Urdu","Heritage Crafts","Heritage Crafts","New Age Graphics Design"};
    public String[] class12Titles   =  {"Accountancy-I","Accountancy Part-II","Lekhashastra Part-I","Lekhashastra Part-II","Computerised Accounting System","Mathematics Part-I","Mathematics Part-II","Ganit-I","Ganit-II","Physics Part-I","Physics Part-II","Bhautiki-I","Bhautiki-II","Antra","Aroh","Vitan","Antral Bhag 2","Kaliedoscope","Flamingo","Vistas","Biology","Jeev Vigyan","Human Ecology and Family Sciences Part I","Themes in Indian History-I","Bharatiya Itihas ke kuchh Vishay-I","Themes in Indian History-II","Bharatiya Itihas ke kuchh Vishay-II","Themes in Indian History-III","Bharatiya Itihas ke kuchh Vishay-III","Fundamentals of Human Geography","Practical Work in Geography Part II","Manav Bhugol Ke Mool Sidhant","Bhogol main peryojnatmak karye","India -People And Economy","Bharat log aur arthvyasastha(Bhugol)","Psychology","Manovigyan","Indian Society","Bhartiya Samaj","Social Change and Development in India","Bharat main Samajik Parivartan aur Vikas","Chemistry-I","Chemistry-II","Rasayan vigyan bhag I","Rasayan vigyan bhag II","Bhaswati","Shaswati","Contemporary World Politics","Samkalin Vishwa Rajniti","Political Science-II","Swatantra Bharat Mein Rajniti-II","Human Ecology and Family Sciences Part I","Human Ecology and Family Sciences Part II","Introductory Microeconomics","Introductory Macroeconomics","Vyashthi Arthshasrta","Samashty Arthshastra Ek Parichay","Bussiness Studies-I","Vyavasai Adhyan-I","Bussiness Studies-II","Vyavasai Adhyan-II","Gulistan-e- Adab","Khayaban-e-Urdu","Nai Awaz","Dhanak","Craft Tradition of India","Bharatiya Hastkla Ki Paramparayen","New Age Graphics Design"};

    /**
     * Class 12 codes; they must stay aligned by index with the two arrays above, e.g. "leac1=5" at
     * index 0 goes with "Accountancy" and "Accountancy-I".
     */
    public String[] class12Codes   =  {"leac1=5","leac2=6","lhac1=5","lhac2=6","leca1=6","lemh1=6","lemh2=6","lhmh1=6","lhmh2=7","leph1=8","leph2=7","lhph1=8","lhph2=7","lhat1=21","lhar1=18","lhvt1=4","lhan1=4","lekl1=21","lefl1=14","levt1=8","lebo1=16","lhbo1=16","lehe1=10","lehs1=4","lhhs1=4","lehs2=5","lhhs2=5","lehs3=6","lhhs3=6","legy1=10","legy3=6","lhgy1=10","lhgy3=6","legy2=12","lhgy2=12","lepy1=9","lhpy1=9","lesy1=7","lhsy1=7","lesy2=8","lhsy2=8","lech1=9","lech2=7","lhch1=9","lhch2=7","lhsk1=10","lhsk2=12","leps1=9","lhps1=9","leps2=9","lhps2=9","lehe1=10","lehe2=15","leec2=6","leec1=6","lhec2=6","lhec1=6","lebs1=8","lhbs1=8","lebs2=5","lhbs2=4","luga1=17","luku1=6","luna1=16","ludh1=11","lehc1=9","lhhc1=9","legd1=12"};

    /**
     * Loop counter shared by the twelve branches; each branch sets it to 0 before its loop, so no
     * loop depends on the field's earlier value, and after a matching branch it holds that class's
     * Codes length.
     */
    public int index;


    /**
     * Builds the whole screen synchronously: inflate the layout, look up the views, fill books
     * from the matched class, then attach the adapter. Views must be looked up after
     * setContentView, because until then findViewById has no content to search and returns null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_ncert_book_list);
        // Precondition: the starting Intent carries extras with a "class_name" string. getExtras()
        // returns null when the Intent has no extras, and a missing key returns null here; the
        // first case throws NullPointerException on this line, the second at the first
        // equalsIgnoreCase.
        className = getIntent().getExtras().getString("class_name");
        bookRecycler = findViewById(R.id.bookList_recycler);
        classTitleView = findViewById(R.id.book_class_name);
        // Two columns per row; the vertical grid fills each row left to right in the order the
        // books were added.
        bookRecycler.setLayoutManager(new GridLayoutManager(this,2));

        // The cover image URL is built from the part of each code before '='
        if (className.equalsIgnoreCase("class1")) {
            classTitleView.setText("First Class Necrt Book");
            index = 0;
            while (index < class1Codes.length) {
                // String.split takes a regex, but '=' has no special meaning in one, so the split
                // is literal: "aeen1=10" becomes ["aeen1", "10"]. A code without '=' gives a
                // one-element array holding the whole code, so parts[0] still exists.
                String[] parts = class1Codes[index].split("=");
                // For key "aeen1" the URL is the fixed PDF directory prefix followed by
                // "aeen1cc.jpg"; the suffix after '=' never appears in the URL.
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                // Stores the full code with its '=' part, unlike url, which uses only the key.
                b.code = class1Codes[index];
                b.title = class1Titles[index];
                b.subject = class1Subjects[index];
                b.url = url;
                // Items are appended in array order, and that is the order the adapter receives
                // them in.
                books.add(b);
                index++;
            }
        }

        // Class 2 branch: the same steps as class 1 on the class2 arrays; e.g. "bemh1=15" gives
        // URL key "bemh1" and BookItem.code "bemh1=15".
        if (className.equalsIgnoreCase("class2")) {
            classTitleView.setText("2ND Class Necrt Book");
            index = 0;
            while (index < class2Codes.length) {
                String[] parts = class2Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class2Codes[index];
                b.title = class2Titles[index];
                b.subject = class2Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 3 branch: builds nine items, one for each class3Codes entry.
        if (className.equalsIgnoreCase("class3")) {
            classTitleView.setText("3RD Class Necrt Book");
            index = 0;
            while (index < class3Codes.length) {
                String[] parts = class3Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class3Codes[index];
                b.title = class3Titles[index];
                b.subject = class3Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 4 branch: reading class4Titles and class4Subjects at the same index as class4Codes
        // is what ties each title and subject to its code.
        if (className.equalsIgnoreCase("class4")) {
            classTitleView.setText("4TH Class Necrt Book");
            index = 0;
            while (index < class4Codes.length) {
                String[] parts = class4Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class4Codes[index];
                b.title = class4Titles[index];
                b.subject = class4Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 5 branch: the loop is bounded by class5Codes.length, so an extra trailing title or
        // subject would be ignored, while a missing one would throw.
        if (className.equalsIgnoreCase("class5")) {
            classTitleView.setText("5TH Class Necrt Book");
            index = 0;
            while (index < class5Codes.length) {
                String[] parts = class5Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class5Codes[index];
                b.title = class5Titles[index];
                b.subject = class5Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 6 branch: a code such as "fess2=8" still splits on its single '=', giving key
        // "fess2" for the cover URL.
        if (className.equalsIgnoreCase("class6")) {
            classTitleView.setText("6TH Class Necrt Book");
            index = 0;
            while (index < class6Codes.length) {
                String[] parts = class6Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class6Codes[index];
                b.title = class6Titles[index];
                b.subject = class6Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 7 branch: the block differs from the others only in the arrays it reads and the
        // heading text, so a change to how URLs or items are built must be repeated in every
        // branch to keep the classes consistent.
        if (className.equalsIgnoreCase("class7")) {
            classTitleView.setText("7TH Class Necrt Book");
            index = 0;
            while (index < class7Codes.length) {
                String[] parts = class7Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class7Codes[index];
                b.title = class7Titles[index];
                b.subject = class7Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 8 branch: the same per-index build; "hehd1=10" at index 0 becomes URL key "hehd1"
        // with title "Honeydew".
        if (className.equalsIgnoreCase("class8")) {
            classTitleView.setText("8TH Class Necrt Book");
            index = 0;
            while (index < class8Codes.length) {
                String[] parts = class8Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class8Codes[index];
                b.title = class8Titles[index];
                b.subject = class8Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 9 branch: the first entry "iebe1=11" pairs with the title "Beehive English Text
        // Book" and the subject "English".
        if (className.equalsIgnoreCase("class9")) {
            classTitleView.setText("9TH Class Necrt Book");
            index = 0;
            while (index < class9Codes.length) {
                String[] parts = class9Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class9Codes[index];
                b.title = class9Titles[index];
                b.subject = class9Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 10 branch; equalsIgnoreCase compares whole strings, so "class10" never satisfies
        // the "class1" test above, and the reverse holds too.
        if (className.equalsIgnoreCase("class10")) {
            classTitleView.setText("10TH Class Necrt Book");
            index = 0;
            while (index < class10Codes.length) {
                String[] parts = class10Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class10Codes[index];
                b.title = class10Titles[index];
                b.subject = class10Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 11 branch, the longest list; every item is built on the main thread before the
        // adapter is set, but the loop does only array and string work, with no I/O.
        if (className.equalsIgnoreCase("class11")) {
            classTitleView.setText("11TH Class Necrt Book");
            index = 0;
            while (index < class11Codes.length) {
                String[] parts = class11Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class11Codes[index];
                b.title = class11Titles[index];
                b.subject = class11Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // Class 12 branch: it reads class12Codes, declared after the titles; "leac1=5" gives key
        // "leac1" and the title "Accountancy-I".
        if (className.equalsIgnoreCase("class12")) {
            classTitleView.setText("12TH Class Necrt Book");
            index = 0;
            while (index < class12Codes.length) {
                String[] parts = class12Codes[index].split("=");
                String url = "http://ncert.nic.in/textbook/pdf/" + parts[0] + "cc.jpg";
                BookItem b = new BookItem();
                b.code = class12Codes[index];
                b.title = class12Titles[index];
                b.subject = class12Subjects[index];
                b.url = url;
                books.add(b);
                index++;
            }
        }

        // The adapter gets the filled list and this activity; it is attached only after all items
        // are added, so the grid's first layout sees the complete list.
        BookAdapter ba = new BookAdapter(books, this);
        bookRecycler.setAdapter(ba);
    }

    /**
     * Back action: the public void method taking one View has the form Android requires for a
     * layout onClick handler; the argument is not used.
     */
    public void go_to_back(View view){
        // Opens NcertBookActivity with an explicit Intent; the application context serves only to
        // name the target class.
        startActivity(new Intent(getApplicationContext(), NcertBookActivity.class));
        // finish() removes this screen from the back stack, so pressing back from the opened
        // NcertBookActivity does not come back to this book list.
        finish();
    }
}
