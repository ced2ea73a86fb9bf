/*
 * Shows a bar chart of scoring-history percentages and keeps a percent label and a date label in
 * step with the chart. The view is inflated in onCreateView, and onViewCreated configures the
 * chart and listens for the period picker's result. onActivityCreated then builds the view model
 * and starts observing it. The shared axisValueFormatter is attached to the x axis during setup
 * and gets new label values on every history emission. Taps on a bar arrive through
 * onValueSelected and, like the default highlight, end in setSelectedBarData.
 */
package ru.bravania.app.feature.device.rank.history

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import ru.bravania.app.dialog.PeriodPickerDialogFragment
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.dialog.model.ItemSelectedPeriod
import ru.bravania.app.dialog.model.ItemSelectedPeriodEmpty
import ru.bravania.app.dialog.model.ItemSelectedPeriodImpl
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentRankHistoryBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.rank.history.model.ChartEntryData
import ru.bravania.app.feature.device.rank.history.model.ItemScoringHistory
import ru.bravania.app.feature.device.rank.history.model.ItemsScoringHistoryImpl
import ru.bravania.app.feature.device.rank.history.ui.CustomBarChartRenderer
import ru.bravania.app.feature.device.rank.history.ui.SLBarChart
import ru.bravania.lib.std.android.dpToPx
import ru.bravania.lib.std.android.getThemeColor
import ru.bravania.lib.std.mvvm.of
import java.util.Date

/**
 * Acts as the chart's selection listener, registered in setup(chart), so bar taps come back into
 * this fragment.
 */
class RankHistoryFragment : Fragment(), OnChartValueSelectedListener {

    companion object {
        fun newInstance() = RankHistoryFragment()
    }

    private lateinit var viewModel: RankHistoryViewModel
    private lateinit var viewModelFactory: RankHistoryViewModelFactory
    private lateinit var binding: FragmentRankHistoryBinding
    /**
     * Must exist before setup(binding.chartView) runs, because setup(XAxis) attaches this same
     * instance; observeHistory later only swaps its values array.
     */
    private lateinit var axisValueFormatter: IndexAxisValueFormatter

    /**
     * Lazy because the context is needed; resolved on first use, which is the x-axis setup, and
     * reused for bars with no data and for the reset percent colour.
     */
    private val defaultColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.dateColor)
    }

    // =============================================================================================
    // Fragment lifecycle
    // =============================================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentRankHistoryBinding>(inflater, R.layout.fragment_rank_history, container, false).apply {
            // Lets bound LiveData expressions in the layout update with this fragment's view lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than at declaration so every new view gets a formatter before the
        // chart setup reads it.
        axisValueFormatter = IndexAxisValueFormatter()
        setup(binding.chartView)
        // Результат выбора периода
        parentFragmentManager.setFragmentResultListener("period", viewLifecycleOwner) { _, bundle ->
            val item = if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and up the typed getParcelable overload is used; older levels fall
                // back to the untyped call.
                bundle.getParcelable("selectedPeriod", ItemSelectedPeriod::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ItemSelectedPeriod>("selectedPeriod")
            }
            // A null or unrecognised result is ignored, and a cancelled pick goes to an empty
            // handler.
            when (item) {
                is ItemSelectedPeriodImpl -> onPeriodSelected(item.beginDate, item.endDate)
                is ItemSelectedPeriodEmpty -> onPeriodCanceled()
                else -> {}
            }
        }
    }

    /**
     * The view model is resolved here, after the view exists, so binding.viewModel can be assigned
     * and observers attached to viewLifecycleOwner.
     */
    @Suppress("SuspiciousIndentation")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dfc = requireActivity().getDeviceFeatureComponent()

        // The component receives a colour provider built from this context before it yields the
        // factory.
        viewModelFactory = dfc.rankHistoryViewComponent
            .colorProvider(ColorProviderImpl(requireContext()))
            .build()
            .viewModelFactory

        viewModel = of(
            viewModelFactory, requireActivity()
        ).get(RankHistoryViewModel::class.java)

        binding.viewModel = viewModel
        // Returns true for every menu item, so each click counts as handled even when it matches
        // no action.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.action_info -> viewModel.onRankInfoClick()
                else -> {}
            }
            true
        }

        // These run only after viewModel is assigned, since each observer reads a LiveData from
        // it.
        observePeriodClick()
        observeHistory()
        observeProgress()
    }

    private fun observePeriodClick() {
        viewModel.onPeriodClick.observe(viewLifecycleOwner, Observer {
            // The chosen range does not return here; it arrives through the "period" fragment
            // result listener set in onViewCreated.
            PeriodPickerDialogFragment.open(parentFragmentManager)
        })
    }

    private fun observeHistory() {
        viewModel.scoringHistoryItems.observe(viewLifecycleOwner, Observer { items ->
            when (items) {
                is ItemsScoringHistoryImpl -> {

                    // заполним графики данными

                    val entries = items.items.toBarEntries()
                    // One data set holds all bars; bar i sits at x = i, matching the item index.
                    val data = entries.toDataSet().toBarData()

                    binding.chartView.apply {
                        this.data = data
                        // Labels are looked up by x index, so with three items the labels "a",
                        // "b", "c" land under bars 0, 1 and 2.
                        axisValueFormatter.values = items.items.map { it.descShort }.toTypedArray()

                        // When highlighting is suppressed, the labels show the whole range instead
                        // of a single bar.
                        if (items.preventHighlight) {
                            // обнуляем выделение
                            highlightValues(null)
                            // устанавливаем общую дату
                            val entriesData = entries.map { it.data as ChartEntryData }
                            // Set only when there is at least one item: first() and last() throw
                            // on an empty list.
                            if (entriesData.isNotEmpty()) {
                                // For items whose first long description is "1 May" and last is "7
                                // May", both go into the scoring_date_interval format.
                                binding.date.text = getString(
                                    R.string.scoring_date_interval,
                                    entriesData.first().descLong, entriesData.last().descLong
                                )
                            }
                            // The percent label falls back to the default text and the date colour
                            // while no bar is selected.
                            binding.percent.text = getString(R.string.scoring_default_percent)
                            binding.percent.setTextColor(defaultColor)
                        } else {
                            // показ последнего дня по умолчанию
                            highlightValue(Highlight(items.items.lastIndex.toFloat(), 0, 0))
                            // The library's highlightValue(Highlight) does not call the selection
                            // listener, so the last bar's data is pushed to the labels here.
                            entries.lastOrNull()?.data.let {
                                if (it is ChartEntryData) {
                                    setSelectedBarData(it)
                                }
                            }
                        }

                        // Линия среднего значения
                        val average = (items.items.map { it.value }.average()).toFloat()
                        // Drawn at the mean of the raw values; for values 40, 60 and 80 the line
                        // sits at 60 on the fixed 0–100 axis.
                        val averageLine = LimitLine(average).apply {
                            // конфигурация линии
                            val dashLength = requireContext().dpToPx(3f)
                            val dashGap = requireContext().dpToPx(1f)
                            enableDashedLine(dashLength, dashGap, 0f)
                            lineColor = ContextCompat.getColor(requireContext(), R.color.medianColor)
                        }
                        axisLeft.apply {
                            // добавляем линию
                            removeAllLimitLines()
                            addLimitLine(averageLine)
                        }

                        // Animation and invalidate both follow the data change so the new bars are
                        // redrawn.
                        animateXY(400, 400)
                        invalidate()

                    }
                }
                else -> {}
            }

        })
    }

    private fun observeProgress() {
        viewModel.inProgress.observe(viewLifecycleOwner, Observer {
            when (it) {
                // The dialog lives in the child fragment manager, so open and close must use the
                // same manager.
                true -> ProgressDialogFragment.open(childFragmentManager)
                false -> ProgressDialogFragment.close(childFragmentManager)
                else -> {}
            }
        })

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // Entries without ChartEntryData, or a null entry, leave the labels unchanged.
        val ced = e?.data as? ChartEntryData ?: return
        setSelectedBarData(ced)
    }

    override fun onNothingSelected() {
    }

    /**
     * Shared by tap selection and the default last-day highlight, so both show the same percent
     * format and colour.
     */
    private fun setSelectedBarData(ced: ChartEntryData) {
        binding.percent.apply {
            text = getString(R.string.rank_percent_value, ced.value)
            setTextColor(ced.color)
        }
        binding.date.text = ced.descLong
    }

    // =============================================================================================
    // Выбор периода
    // =============================================================================================

    private fun onPeriodSelected(from: Date, to: Date) {
        // The range goes straight to the view model, which is expected to reload the history.
        viewModel.onCustomClick(from, to)
    }

    private fun onPeriodCanceled() {
    }

    // =============================================================================================
    // Настройка графика
    // =============================================================================================

    private fun setup(chart: SLBarChart) {
        chart.apply {
            // Set before any data arrives, so every draw goes through the custom renderer.
            renderer = CustomBarChartRenderer(this)
            description.isEnabled = false
            legend.isEnabled = false
            isDoubleTapToZoomEnabled = false
            setDrawGridBackground(false)
            setDrawBorders(false)
            setup(xAxis)
            setup(axisLeft)
            setup(axisRight)
            // The bottom offset is twice the x-axis text size, leaving room for the labels under
            // the bars.
            setViewPortOffsets(0f, 0f, 0f, xAxis.textSize * 2)
            setFitBars(true)
            // With this off, tapping a selected bar again keeps it selected instead of clearing
            // the labels.
            isHighLightDeselectPerTapEnable = false

            setOnChartValueSelectedListener(this@RankHistoryFragment)
        }

    }

    private fun setup(axis: XAxis) {
        axis.apply {
            setDrawGridLines(false)
            setDrawLabels(true)
            setDrawAxisLine(false)
            valueFormatter = axisValueFormatter
            setCenterAxisLabels(false)
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 14f
            textColor = defaultColor
            yOffset = 10f
            // A granularity of 1 keeps labels on whole x values, the only positions that have
            // entries.
            granularity = 1f
            isGranularityEnabled = true
        }
    }

    /**
     * Used for both y axes; the fixed 0–100 range keeps bar heights comparable between periods.
     */
    private fun setup(axis: YAxis) {
        axis.apply {
            setDrawGridLines(false)
            setDrawLabels(false)
            setDrawAxisLine(false)
            axisMaximum = 100f
            axisMinimum = 0f
        }
    }

    /**
     * Each entry carries a ChartEntryData holding the colour, value and both descriptions, which
     * the selection handlers read back.
     */
    private fun List<ItemScoringHistory>.toBarEntries() = mapIndexed { index, item ->
        BarEntry(
            index.toFloat(), item.value.toFloat(),
            // без данных столбец окрашивается цветом по умолчанию
            ChartEntryData(
                if (item.noData) defaultColor else item.color,
                item.value, item.descShort, item.descLong
            )
        )
    }

    /**
     * Draws no value text on the bars and sets the theme's chartColor as the data set's only
     * colour.
     */
    private fun List<BarEntry>.toDataSet() = BarDataSet(this, "").also {
        it.setDrawValues(false)
        it.colors = listOf(requireContext().getThemeColor(R.attr.chartColor))
    }

    private fun BarDataSet.toBarData() = BarData(this).also {
        // Bar width is given in x units, so bars fill half the space between neighbouring indices.
        it.barWidth = 0.5f
    }
}
