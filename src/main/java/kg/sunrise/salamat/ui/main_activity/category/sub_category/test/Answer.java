/*
 * Holds one answer option of a test question: its text in Russian and Kyrgyz, whether it is
 * correct, and a status flag that marks the selected option. Gson builds and stores these objects
 * from JSON by field name, so renaming a field changes the stored keys.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.test;

public class Answer {
    public boolean Counter ;



    public boolean isIs_correct() {
        return is_correct;
    }

    public void setIs_correct(boolean is_correct) {
        this.is_correct = is_correct;
    }

    public boolean is_correct;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    boolean status = false ;
    public String answer_ru;
    public String answer_kg;

    public String getAnswer_ru() {
        return answer_ru;
    }

    public void setAnswer_ru(String answer_ru) {
        this.answer_ru = answer_ru;
    }

    public String getAnswer_kg() {
        return answer_kg;
    }

    public void setAnswer_kg(String answer_kg) {
        this.answer_kg = answer_kg;
    }

    public boolean isCounter() {
        return Counter;
    }

    public void setCounter(boolean counter) {
        Counter = counter;
    }
}
