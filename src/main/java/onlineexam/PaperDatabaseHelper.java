/*
 * SQLite helper that holds one table of exam questions. Each row keeps the English and Hindi text
 * of a question and its four options, the answer key, the answer given, the time spent, the
 * difficulty and the solving method, all stored as TEXT. The schema is version 1. An upgrade
 * rebuilds the table from scratch, so any saved rows are lost.
 */
package onlineexam;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import school.smartclass.StudentApp.OnlineExam.OnlineExamQuestionActivity;

public class PaperDatabaseHelper extends SQLiteOpenHelper {


    @Override
    public void onCreate(SQLiteDatabase db) {

        // question_table_sno is the only typed column and numbers rows automatically, so inserts
        // should leave it out. Every other field is free text, so numbers such as time_spent must
        // be parsed by whoever reads them.
        db.execSQL("CREATE TABLE paper_question_table(question_table_sno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "paper_code TEXT," +
                "paper_name TEXT," +
                "question_id TEXT," +
                "question_english TEXT," +
                "question_hindi TEXT," +
                "option1_english TEXT," +
                "option2_english TEXT," +
                "option3_english TEXT," +
                "option4_english TEXT," +
                "option1_hindi TEXT," +
                "option2_hindi TEXT," +
                "option3_hindi TEXT," +
                "option4_hindi TEXT," +
                "question_answer TEXT," +
                "answer_given TEXT," +
                "time_spent TEXT," +
                "difficulty_level TEXT," +
                "solving_method TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop must come first, or the CREATE below fails because the table already exists.
        // Answers already stored on the device are discarded.
        db.execSQL("DROP TABLE IF EXISTS paper_question_table");
        db.execSQL("CREATE TABLE paper_question_table(question_table_sno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "paper_code TEXT," +
                "paper_name TEXT," +
                "question_id TEXT," +
                "question_english TEXT," +
                "question_hindi TEXT," +
                "option1_english TEXT," +
                "option2_english TEXT," +
                "option3_english TEXT," +
                "option4_english TEXT," +
                "option1_hindi TEXT," +
                "option2_hindi TEXT," +
                "option3_hindi TEXT," +
                "option4_hindi TEXT," +
                "question_answer TEXT," +
                "answer_given TEXT," +
                "time_spent TEXT," +
                "difficulty_level TEXT," +
                "solving_method TEXT)");

    }

    public PaperDatabaseHelper(OnlineExamQuestionActivity activity) {
        // Version 1 means onUpgrade runs only after this number is raised. A null cursor factory
        // gives the default cursors.
        super(activity, " ", (SQLiteDatabase.CursorFactory) null, 1);
    }
}
