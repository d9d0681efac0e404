/*
 * Counts taps toward a running total, shows it with the current stage threshold, and lets the user
 * raise the per-tap step once the total reaches that threshold. Only the total goes through
 * AppPreferences: it is saved after each tap or reset and read back in onCreate.
 */
package com.example.clicker

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.clicker.storage.AppPreferences

class MainActivity : AppCompatActivity() {

    var countClicks = 0
    /**
     * step and stage live only in memory, so a recreated activity starts again at 1 and 100 while
     * the saved total is restored.
     */
    var step = 1
    var stage = 100

    lateinit var txtClicks : TextView
    lateinit var txtStage : TextView

    lateinit var appPreferences : AppPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        this.txtClicks = findViewById(R.id.textView)

        appPreferences = AppPreferences(this)
        // The total is loaded before the TextView is filled so the restored value shows; a first
        // run yields 0.
        countClicks = appPreferences.load()

        this.txtClicks.text = countClicks.toString()


        this.txtStage = findViewById(R.id.textView2)
        this.txtStage.text = "Текущая стадия: $stage"
    }

    fun btnClickMe(view: View)
    {
        countClicks += step
        this.txtClicks.text = countClicks.toString()
        appPreferences.save(countClicks)
    }
    fun btnReset(view: View) {
        countClicks = 0
        step = 1
        stage = 100

        this.txtStage.text = "Текущая стадия: $stage"
        this.txtClicks.text = countClicks.toString()
        appPreferences.save(countClicks)
    }
    fun btnUpgrade(view: View) {
        // Upgrading spends no clicks and is not saved. For example, at 150 clicks and stage 100,
        // step becomes 2 and the next threshold 200, while the total stays 150.
        if (countClicks >= stage) {
            step++
            stage += 100

            this.txtStage.text = "Текущая стадия: $stage"

            Toast.makeText(applicationContext, "Текущая стадия повышена до $stage", Toast.LENGTH_SHORT).show()
        }
        else{
            Toast.makeText(applicationContext, "У вас недостаточно кликов для повышения стадии :( $stage", Toast.LENGTH_LONG).show()
        }
    }
}
