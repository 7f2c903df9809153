/*
 * Offers twelve class cards and opens the book list for the one tapped. onCreate binds the cards
 * by id and gives each a listener that starts BookListActivity with the extra class_name set from
 * "class1" to "class12". It also looks up twelve text views and fills a local list of BookCover
 * entries, each holding a label and an image address.
 */
package school.smartclass.StudentApp.NcertBook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ncert.BookCover;
import androidx.cardview.widget.CardView;

import base.BaseActivity;

import java.util.ArrayList;

import school.smartclass.StudentApp.Student_Dashboard;

import school1.babaschool.R;

public class NcertBookActivity extends BaseActivity {

    /**
     * One card per class, numbered 1 to 12 and bound by the ids Class1 to Class12; a missing id
     * would leave its field null, and setOnClickListener would then throw.
     */
    public CardView class1Card;
    public CardView class2Card;
    public CardView class3Card;
    public CardView class4Card;
    public CardView class5Card;
    public CardView class6Card;
    public CardView class7Card;
    public CardView class8Card;
    public CardView class9Card;
    public CardView class10Card;
    public CardView class11Card;
    public CardView class12Card;

    /**
     * Starts the dashboard and finishes this activity instead of relying on the back stack.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(),Student_Dashboard.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_app_ncert_book_activity);
        class1Card = findViewById(R.id.Class1);
        class2Card = findViewById(R.id.Class2);
        class3Card = findViewById(R.id.Class3);
        class4Card = findViewById(R.id.Class4);
        class5Card = findViewById(R.id.Class5);
        class6Card = findViewById(R.id.Class6);
        class7Card = findViewById(R.id.Class7);
        class8Card = findViewById(R.id.Class8);
        class9Card = findViewById(R.id.Class9);
        class10Card = findViewById(R.id.Class10);
        class11Card = findViewById(R.id.Class11);
        class12Card = findViewById(R.id.Class12);

        // These text views are kept only as locals, so they cannot be reached after onCreate
        // returns.
        TextView class1 = findViewById(R.id.text_class1);
        TextView class2 = findViewById(R.id.text_class2);
        TextView class3 = findViewById(R.id.text_class3);
        TextView class4 = findViewById(R.id.text_class4);
        TextView class5 = findViewById(R.id.text_class5);
        TextView class6 = findViewById(R.id.text_class6);
        TextView class7 = findViewById(R.id.text_class7);
        TextView class8 = findViewById(R.id.text_class8);
        TextView class9 = findViewById(R.id.text_class9);
        TextView class10 = findViewById(R.id.text_class10);
        TextView class11 = findViewById(R.id.text_class11);
        TextView class12 = findViewById(R.id.text_class12);
        // Holds thirteen entries for twelve cards: positions 0 to 11 follow classes one to twelve,
        // so card n matches position n-1, and position 12 is a combined eleventh-and-twelfth entry
        // with no card.
        ArrayList<BookCover> list = new ArrayList<>();

        list.add(new BookCover("First Class","http://ncert.nic.in/textbook/pdf/aeen1cc.jpg"));
        list.add(new BookCover("Second Class","http://ncert.nic.in/textbook/pdf/bemh1cc.jpg"));
        list.add(new BookCover("Third Class","http://ncert.nic.in/textbook/pdf/chhn1cc.jpg"));
        list.add(new BookCover("Fourth Class","http://ncert.nic.in/textbook/pdf/demh1cc.jpg"));
        list.add(new BookCover("Fifth Class","http://ncert.nic.in/textbook/pdf/eemh1cc.jpg"));
        list.add(new BookCover("Sixth Class","http://ncert.nic.in/textbook/pdf/fhvs1cc.jpg"));
        list.add(new BookCover("Seventh Class","http://ncert.nic.in/textbook/pdf/ghmh1cc.jpg"));
        list.add(new BookCover("Eighth Class","http://ncert.nic.in/textbook/pdf/hehd1cc.jpg"));
        list.add(new BookCover("Ninth Class","http://ncert.nic.in/textbook/pdf/iebe1cc.jpg"));
        list.add(new BookCover("Tenth Class","http://ncert.nic.in/textbook/pdf/jemh1cc.jpg"));
        list.add(new BookCover("Eleventh Class","http://ncert.nic.in/textbook/pdf/khsk1cc.jpg"));
        list.add(new BookCover("Twelfth Class","http://ncert.nic.in/textbook/pdf/leac1cc.jpg"));
        list.add(new BookCover("11th & 12th Class","http://ncert.nic.in/textbook/pdf/kham1cc.jpg"));


        // Every card listener builds an explicit intent for BookListActivity, puts a lowercase
        // class key with no space, adds FLAG_ACTIVITY_NEW_TASK and starts it.
        class1Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                // The key "class1" is the only data passed; the label "First Class" from the cover
                // list is not sent.
                intent.putExtra("class_name","class1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class2Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                // The key here is "class2"; the number in each key always matches the card and its
                // layout id.
                intent.putExtra("class_name","class2");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class3Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                intent.putExtra("class_name","class3");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class4Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                intent.putExtra("class_name","class4");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class5Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                intent.putExtra("class_name","class5");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class6Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                // Class 6 sends "class6"; the numbers run without a gap, so the card for class n
                // sends "class" plus n.
                intent.putExtra("class_name","class6");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class7Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                intent.putExtra("class_name","class7");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class8Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                intent.putExtra("class_name","class8");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class9Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                intent.putExtra("class_name","class9");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class10Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                intent.putExtra("class_name","class10");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class11Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                // Class 11 gets its own key "class11"; no card sends a key for the combined cover
                // at position 12.
                intent.putExtra("class_name","class11");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        class12Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this,BookListActivity.class);
                // The last card sends "class12", the highest key any listener produces.
                intent.putExtra("class_name","class12");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


    }

}
