package school.smartclass.StudentApp.PaymentRequest;

import school.smartclass.StudentApp.StudentWebPage;
import school1.babaschool.R;

// "Pay Now" of the dashboard's fee notice: the school's payment request page for the logged-in
// student.
public class PaymentRequestActivity extends StudentWebPage {

    @Override
    public String pageTitle() {
        return "Pay Fees";
    }

    @Override
    public String pagePath() {
        return getString(R.string.student_payment_request);
    }
}
